/*
 * Trampoline activity. In onCreate it builds an intent for the subclass's feature, opening either
 * the settings detail screen or the configuration screen according to getType. It launches that
 * intent in a new task kept out of recents, with a scene transition, and then finishes itself.
 * Subclasses supply getType and getFeature, which are each read several times, so they should
 * return stable values.
 */
package app.ui2;

import app.actions.support.FeatureType;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import app.device.Logger2;
import app.settings.screen.SettingsScreenBase;

import com.motorola.actions.ui.settings.SettingsActivity;

import com.motorola.actions.ui.configuration.ConfigurationActivity;

import personalization.ScreenType;

/**
 * A feature activity that works as a shortcut for one specific feature. Its type controls which screen it opens before finishing.
 */
public abstract class FeatureActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Tagged with the SettingsScreenBase class rather than this class, and with an empty tag.
     */
    public final Logger2 logger = new Logger2(SettingsScreenBase.class, "");

    public abstract ScreenType getType();

    public abstract FeatureType getFeature();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate of the " + getFeature().name() + " feature of type " + getType());
        super.onCreate(savedInstanceState);
        Intent intent;
        switch (getType()) {
            case SETTINGS:
                // The feature is passed as its enum ordinal, so reordering FeatureType constants
                // changes which screen each shortcut opens.
                intent = SettingsActivity.createDetailIntent(getFeature().ordinal());
                break;
            case CONFIGURATION:
                intent = ConfigurationActivity.createIntent(getFeature().ordinal());
                break;
            default:
                // Any other ScreenType throws, so adding a constant requires a branch here.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Only settings launches get this extra set to true; configuration launches carry no such
        // flag.
        if (getType() == ScreenType.SETTINGS) {
            intent.putExtra("extra_context_android_settings", true);
        }
        // setFlags replaces any flags the factory method already put on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        // Finishing right after the launch keeps this shortcut activity off the back stack.
        finish();
    }
}
