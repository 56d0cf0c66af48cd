/*
 * Handles two click roles for FeatureSettingsActivity, chosen by mode. A nonzero mode just
 * finishes the activity. Mode 0 counts taps in the activity's shared clickCount and restarts the
 * activity's reset runnable on each tap. The runnable is assumed to clear the count. On the fifth
 * tap in non-production builds, it shows a toast and sets the debug system property. It then stops
 * counting and rebuilds the options menu so the debug entry can appear.
 */
package app.settings5;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.actions.support.AppContextHelper;
import app.device.DeviceConfig;
import app.device.DeviceProperties;
import app.device.ServiceController;
import app.feature.settings.SettingsConstants;

import com.motorola.actions.core.debug.DebugOptionsService;

public final class DebugMenuClickListener implements View.OnClickListener {
    public final FeatureSettingsActivity owner;
    public final int mode;

    public DebugMenuClickListener(FeatureSettingsActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode != 0) {
            this.owner.finish();
            return;
        }

        // Five clicks before the reset runnable fires turn on the debug options menu.
        FeatureSettingsActivity activity = this.owner;
        int newCount =
                activity.clickCount + 1;
        activity.clickCount = newCount;
        // Removing the pending reset before posting it again restarts the window. Each tap must
        // then come within debounceMillis of the one before it.
        activity.clickHandler.removeCallbacks(activity.clickResetRunnable);
        activity.clickHandler.postDelayed(activity.clickResetRunnable, SettingsConstants.debounceMillis);

        // Outside non-production builds the counter keeps climbing past 5, so this branch never
        // fires.
        if (activity.clickCount == 5 && !DeviceConfig.isProduction) {
            Context applicationContext = AppContextHelper.getActionsApplication();
            Toast.makeText(applicationContext, applicationContext.getString(2131951845), Toast.LENGTH_SHORT).show();
            // The property is set only when this second build check also reports a non-production
            // build.
            if (!DeviceProperties.isProductionBuild()) {
                System.setProperty("debug.actions.debugmenu", "enabled");
            }
            // Resetting the count and removing the listener stops further taps on the trigger from
            // counting again.
            activity.clickCount = 0;
            activity.getBinding().debugTrigger.setOnClickListener(null);
            activity.invalidateOptionsMenu();
            // Enables the DebugOptionsService component once the menu is unlocked.
            ServiceController.setComponentEnabled(DebugOptionsService.class, true);
        }
    }
}
