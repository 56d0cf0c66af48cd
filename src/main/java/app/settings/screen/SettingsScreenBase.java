package app.settings.screen;

import app.ui2.FeatureActivity;
import app.actions.support.FeatureType;

public abstract class SettingsScreenBase extends FeatureActivity {
    @Override
    public final FeatureType getType() {
        return this.screen;
    }

    /**
     * Each settings screen subclass must report its own availability.
     */
    public abstract boolean isAvailable();
    /**
     * Final, so getType always reports SETTINGS.
     */
    public final FeatureType screen = FeatureType.SETTINGS;
}
