/*
 * Click handler for BaseSettingsFragment, with mode choosing the action. Mode 0 starts the
 * tutorial, and mode 1 opens the fragment's configuration activity. Mode 2 counts taps on the
 * version view and unlocks the debug menu on the fifth. Mode 3 toggles a switch, and any other
 * mode toggles a drop-down.
 */
package app.feature.settings;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import app.actions.support.AppContextHelper;
import app.compose.view.DispatchRunnable;
import app.device.DeviceConfig;
import app.device.DeviceProperties;
import app.device.Logger2;
import app.device.ServiceController;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.core.debug.DebugOptionsService;
import com.motorola.actions.ui.settings.DropDownLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseSettingsFragment fragment;

    public SettingsClickListener(BaseSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BaseSettingsFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                SettingsConstants.log.debug("Tutorial started");
                fragment.startTutorial();
                return;
            case 1:
                {
                    Logger2 log = SettingsConstants.log;
                    log.debug("Tutorial started");
                    // With no configuration class, the click only logs and opens nothing.
                    if (fragment.getConfigurationClass() == null) {
                        log.debug("configurationClass is null");
                    } else {
                        Intent intent = new Intent(fragment.getContext(), fragment.getConfigurationClass());
                        // Only the ordinal travels in the extra, so the receiving activity must
                        // map it back with the same enum order.
                        intent.putExtra("configuration", fragment.getConfiguration().ordinal());
                        fragment.startActivity(intent);
                    }
                    return;
                }
            case 2:
                {
                    // Five quick taps unlock the debug menu
                    fragment.versionClickCount++;
                    Handler handler = fragment.handler;
                    DispatchRunnable resetRunnable = fragment.clickResetRunnable;
                    // Each tap removes the pending reset and reposts it one second later, so the
                    // reset is postponed for as long as taps keep coming less than a second apart.
                    handler.removeCallbacks(resetRunnable);
                    handler.postDelayed(resetRunnable, SettingsConstants.debounceMillis);
                    // Example: taps at 0, 0.5, 1.0, 1.5 and 2.0 s each postpone the reset, the
                    // count reaches 5, and unlocking happens only if the debug menu is not already
                    // unlocked.
                    if (fragment.versionClickCount == 5 && !DeviceConfig.debugMenuUnlocked) {
                        Lazy appComponent = ActionsApplication.componentFactory;
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(AppContextHelper.getAppContext(), AppContextHelper.getAppContext().getString(2131951845), 0).show();
                        if (!DeviceProperties.isDebugMenuEnabled()) {
                            // System.setProperty changes a property of this process's runtime
                            // only.
                            System.setProperty("debug.actions.debugmenu", "enabled");
                        }
                        // Starting from zero again means a further run of taps would need five
                        // more.
                        fragment.versionClickCount = 0;
                        FragmentActivity activity = fragment.getActivity();
                        FragmentActivity settingsActivity;
                        // instanceof is also false for a null activity, so a detached fragment
                        // skips the menu refresh.
                        if (activity instanceof BaseSettingsActivity) {
                            settingsActivity = (BaseSettingsActivity) activity;
                        } else {
                            settingsActivity = null;
                        }
                        if (settingsActivity != null) {
                            // Makes the activity rebuild its options menu on the next display.
                            settingsActivity.invalidateOptionsMenu();
                        }
                        View versionView = fragment.versionView;
                        if (versionView != null) {
                            // Removing the listener stops any further taps from reaching this
                            // counter.
                            versionView.setOnClickListener(null);
                        }
                        // Enables the DebugOptionsService component through ServiceController.
                        ServiceController.setComponentEnabled(DebugOptionsService.class, true);
                    }
                    return;
                }
            case 3:
                {
                    // Null while the view holding the switch does not exist, in which case the
                    // click does nothing.
                    Switch raldeLio = fragment.raldeLio;
                    if (raldeLio != null) {
                        raldeLio.toggle();
                    }
                    return;
                }
            default:
                {
                    DropDownLayout dropDownLayout = fragment.dropDownLayout;
                    // Same null guard as the switch: a missing drop-down ignores the click.
                    if (dropDownLayout != null) {
                        dropDownLayout.toggle();
                    }
                    return;
                }
        }
    }
}
