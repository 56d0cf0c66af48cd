/*
 * Click handler for a settings detail screen whose mode picks the action: mode 0 starts
 * targetClass as an activity, any other mode opens the learn-more view for targetClass.
 */
package app.settings4;

import android.content.Intent;
import android.view.View;

import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity;

public final class SettingsButtonListener implements View.OnClickListener {
    public final SettingsDetailV4Activity activity;
    public final Class targetClass;
    public final int mode;

    public SettingsButtonListener(SettingsDetailV4Activity activity, Class targetClass, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SettingsDetailV4Activity.logger.debug("settingsButton clicked!");
                Intent intent = new Intent(activity, targetClass);
                // The configuration enum is sent as its ordinal, so the receiving screen must read
                // it back with the same enum order.
                intent.putExtra("configuration", activity.configuration.ordinal());
                activity.startActivity(intent);
                break;
            default:
                SettingsDetailV4Activity.logger.debug("learnMoreButton clicked!");
                activity.openLearnMore(targetClass);
                break;
        }
    }
}
