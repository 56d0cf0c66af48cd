/*
 * Base for settings screens: each reports ScreenType.SETTINGS as its type and must state whether
 * it is available.
 */
package app.settings.screen;

import app.ui2.FeatureActivity;
import personalization.ScreenType;

public abstract class SettingsScreenBase extends FeatureActivity {
    @Override
    public final ScreenType getType() {
        return this.screen;
    }

    public abstract boolean isAvailable();
    public final ScreenType screen = ScreenType.SETTINGS;
}
