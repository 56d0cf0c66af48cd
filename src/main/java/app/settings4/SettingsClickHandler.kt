/*
 * Handles clicks in the settings detail screen, with the behaviour chosen by clickAction: action 0
 * counts taps on the animation and, on the fifth tap outside production, unlocks the debug menu,
 * while any other action closes the activity.
 */
package app.settings4

import android.view.View
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.device.DeviceConfig
import app.device.DeviceProperties
import app.device.ServiceController
import app.feature.settings.SettingsConstants
import com.motorola.actions.R
import com.motorola.actions.core.debug.DebugOptionsService
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

class SettingsClickHandler(val activity: SettingsDetailV4Activity, val clickAction: Int) : View.OnClickListener {
    override public fun onClick(view: View?) {
        val detailActivity = this.activity;
        when(this.clickAction) {
            0 -> {
                // Counts taps on the animation; the fifth one enables the hidden debug menu.
                ++detailActivity.clickCount;
                // Each tap cancels the pending dispatchRunnable and posts it again, so it runs
                // only once the taps pause for debounceMillis.
                detailActivity.handler.removeCallbacks(detailActivity.dispatchRunnable);
                detailActivity.handler.postDelayed(detailActivity.dispatchRunnable, SettingsConstants.debounceMillis);
                if(detailActivity.clickCount != 5 || DeviceConfig.isProduction) {
                    return;
                }

                Toast.makeText(AppContextHelper.getActionsApplication(), AppContextHelper.getActionsApplication().getString(R.string.debug_menu_enabled), Toast.LENGTH_SHORT).show();
                if(!DeviceProperties.isProductionBuild()) {
                    System.setProperty("debug.actions.debugmenu", "enabled");
                }

                // After unlocking, the count is reset and the animation's listener is removed so
                // further taps do nothing; the options menu is then rebuilt and the debug service
                // component is enabled.
                detailActivity.clickCount = 0;
                detailActivity.binding.lottieAnimation.setOnClickListener(null);
                detailActivity.invalidateOptionsMenu();
                ServiceController.setComponentEnabled(DebugOptionsService::class.java, true);
                return;
            }
            else -> {
                detailActivity.finish();
                return;
            }
        }
    }
}
