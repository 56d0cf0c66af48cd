/*
 * Handles the two buttons on SettingsDetailAlternativeV5Activity, chosen by mode. A nonzero mode
 * logs the click and opens the learn-more screen for targetClass. Mode 0 logs the click and starts
 * targetClass directly. It passes the activity's configuration enum ordinal as the "configuration"
 * extra. Unlike SettingsClickListener, the intent does not go through
 * FeatureHelper.resolveLaunchIntent before launch.
 */
package app.settings5;

import android.content.Intent;
import android.view.View;

import app.device.Logger2;

import com.motorola.actions.ui.settingsv5.SettingsDetailAlternativeV5Activity;

public final class SettingsDetailClickListener implements View.OnClickListener {
    public final Class targetClass;
    public final SettingsDetailAlternativeV5Activity activity;
    public final int mode;

    public SettingsDetailClickListener(SettingsDetailAlternativeV5Activity activity, Class targetClass, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            Logger2 logger = SettingsDetailAlternativeV5Activity.logger;
            logger.debug("learnMoreButton clicked!");
            SettingsDetailAlternativeV5Activity activity = this.activity;
            Class target = this.targetClass;
            activity.openLearnMore(target);
            return;
        }
        Logger2 logger = SettingsDetailAlternativeV5Activity.logger;
        logger.debug("settingsButton clicked!");
        Class launch = this.targetClass;
        SettingsDetailAlternativeV5Activity launchActivity = this.activity;
        Intent intent = new Intent(launchActivity, launch);
        // The configuration is sent as an ordinal, so the started activity must read it back with
        // the same enum order.
        intent.putExtra("configuration", launchActivity.configuration.ordinal());
        launchActivity.startActivity(intent);
    }
}
