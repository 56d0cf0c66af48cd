/*
 * Handles the daily check-in alarm broadcast. On the matching action it refreshes the shared
 * service locator and adds the time since the previous run to a stored activation-time counter.
 * Where hibernation is supported and not already active, it switches the battery manager into
 * hibernation once enough whole days have passed since the battery was last full. Each non-null
 * intent, whatever its action, ends by releasing its wake lock, including when the first-check
 * branch leaves the labeled block early.
 */
package com.motorola.actions.core.checkin;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.features.AnalyticsRecorder;
import app.features.FeatureManager;

import app.schedule.BatteryModeLog;
import app.schedule.JalviBexManager;

import google.availability.certs.DeviceCapabilities;

import app.provider4.AppComponent;

import core.hibernation.HibernationDailyLogs;
import core.hibernation.ValbeVexController;

import app.device.Logger2;

import app.preferences.PreferenceStore;

import app.settings3.ServiceLocator;

import app.actions.support.AppContextHelper;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.motorola.actions.core.ActionsApplication;

import java.util.concurrent.TimeUnit;

public class DailyBroadcastReceiver extends WakefulBroadcastReceiver {
    public static final Logger2 LOGGER = new Logger2(DailyBroadcastReceiver.class, "");

    /**
     * Resolved once per receiver instance from the application component's provider; all
     * hibernation checks and changes go through it.
     */
    public final ValbeVexController batteryManager;

    /**
     * Reads the component from the application context, so the application must be initialized
     * before the system constructs this receiver.
     */
    public DailyBroadcastReceiver() {
        batteryManager = ((AppComponent) ((ActionsApplication) AppContextHelper
                .getActionsApplication().getApplicationContext()).getComponent()).valbeVexControllerProvider.get();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LOGGER.debug("Received daily checkin intent");
        if (intent != null) {
            // The label lets the first-hibernation-check case exit the daily work with break while
            // still falling through to completeWakefulIntent below.
            dailyCheck:
            if ("com.motorola.actions.alarm.daily".equals(intent.getAction())) {
                ServiceLocator.getSharedInstance().refresh();
                AnalyticsRecorder analyticsRecorder = FeatureManager.getAnalyticsRecorder();
                Logger2 analyticsLogger = AnalyticsRecorder.LOGGER;
                analyticsLogger.debug("handleFDNDelayCount");
                // Milliseconds since boot, including deep sleep, so the difference to the previous
                // run is not affected by wall-clock changes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                analyticsLogger.debug("handleFDNDelayCount - currentElapsedTime: " + elapsedRealtime);
                // The increment is measured from the recorder's last stored reading, which is then
                // moved to now so the next run measures only its own interval; for example, last
                // 1,000 and now 86,401,000 gives 86,400,000 ms, one day.
                long incrementTime = elapsedRealtime - analyticsRecorder.lastElapsedRealtime;
                analyticsRecorder.lastElapsedRealtime = elapsedRealtime;
                // Defaults to 0 when the counter was never stored, so the first run saves just the
                // increment.
                long timeSinceActivation = PreferenceStore.getLong("com.motorola.actions_preferences",
                        "key_time_since_activation", 0L);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                analyticsLogger.debug("incrementTimeSinceActivation - current days saved: "
                        + unit.toDays(timeSinceActivation) + " - incrementTime: " + incrementTime);
                // In FDN delay mode a fixed increment replaces the real elapsed time
                if (PreferenceStore.getInt("com.motorola.actions_preferences", 0, "key_fdn_delay_mode") != 0) {
                    incrementTime = AnalyticsRecorder.FDN_DELAY_MODE_INCREMENT;
                }
                // Example: 172,800,000 ms stored (2 days) plus a one-day increment gives
                // 259,200,000, logged as 3 days; toDays truncates partial days in the logs only.
                long totalTime = timeSinceActivation + incrementTime;
                analyticsLogger.debug("incrementTimeSinceActivation - incrementing days: " + unit.toDays(incrementTime)
                        + " - Total: " + unit.toDays(totalTime));
                PreferenceStore.putLong("key_time_since_activation", totalTime);
                if (DeviceCapabilities.isHibernationSupported()) {
                    Logger2 hibernationLogger = HibernationDailyLogs.LOGGER;
                    hibernationLogger.debug("Handle hibernation mode daily check");
                    // An active hibernation is left untouched; the day counting below runs only
                    // while it is off.
                    if (batteryManager.getJalviBexManager().isHibernationActive()) {
                        hibernationLogger.debug("Hibernation is already active");
                    } else {
                        batteryManager.getJalviBexManager();
                        // With no saved timestamp the default is now, so the gap is 0 days. Both
                        // values are whole days since the epoch, so last full at day 19,000.9 and
                        // now at day 19,002.1 count as 2 days.
                        long lastFullBatteryDays = unit.toDays(PreferenceStore.getLong("com.motorola.actions_preferences",
                                "smart_battery_last_full_battery_timestamp", System.currentTimeMillis()));
                        long currentDays = unit.toDays(System.currentTimeMillis());
                        long daysSinceFullBattery = currentDays - lastFullBatteryDays;
                        hibernationLogger.debug("Current time in days = " + currentDays
                                + ", last time battery was full in days = " + lastFullBatteryDays
                                + ", days since full battery = " + daysSinceFullBattery);
                        batteryManager.getJalviBexManager();
                        // Defaults to true, and the flag is cleared before the gap is tested, so
                        // this branch runs at most once per stored preference state.
                        if (PreferenceStore.getBoolean("com.motorola.actions_preferences",
                                "smart_battery_first_hibernation_check", true)) {
                            hibernationLogger.debug("First hibernation daily check");
                            batteryManager.getJalviBexManager();
                            BatteryModeLog.LOGGER.debug("Set isFirstHibernationCheck - false");
                            PreferenceStore.putBoolean("smart_battery_first_hibernation_check", false);
                            // On that first check a gap of 2 or more days is not acted on: the
                            // timestamp is reset to now and later runs count days from this point.
                            if (daysSinceFullBattery > 1L) {
                                hibernationLogger.debug(
                                        "Days difference is bigger than one day, ignoring first hibernation check");
                                batteryManager.getJalviBexManager();
                                JalviBexManager.setLastFullBatteryTimestamp(System.currentTimeMillis());
                                break dailyCheck;
                            }
                        }
                        // Seven or more whole days without a full charge activate hibernation; 6
                        // days only logs.
                        if (daysSinceFullBattery >= 7L) {
                            hibernationLogger.debug("Activate Overcharge Protection hibernation");
                            JalviBexManager protectionManager = batteryManager.getJalviBexManager();
                            protectionManager.setHibernationActive(true);
                            // The persistent-mode state is saved under its own key before any
                            // change below is made.
                            boolean persistentModeEnabled = protectionManager.isPersistentModeEnabled();
                            BatteryModeLog.LOGGER.debug("Set previousPersistentModeState - " + persistentModeEnabled);
                            PreferenceStore.putBoolean("smart_battery_previous_persistence_mode_state",
                                    persistentModeEnabled);
                            // With JalviBex, overcharge protection is turned off; without it,
                            // persistent-mode hibernation is applied only if persistent mode is
                            // enabled, and otherwise only the active flag is set.
                            if (DeviceCapabilities.shouldUseJalviBex()) {
                                hibernationLogger.debug(
                                        "handleHibernationDailyCheck - shouldUseJalviBex: true");
                                batteryManager.updateOverchargeProtection(false);
                            } else if (protectionManager.isPersistentModeEnabled()) {
                                hibernationLogger.debug(
                                        "handleHibernationDailyCheck - shouldUseJalviBex: false - isPersistentModeEnabled: true");
                                JalviBexManager.applyPersistentModeHibernation();
                            }
                        } else {
                            hibernationLogger.debug("Battery didn't reached 100% for " + daysSinceFullBattery + " day(s)");
                        }
                    }
                }
            }
            // Release the wake lock that was acquired when this intent was started. An intent
            // without a wake lock id holds none; an unknown id only logs a warning.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
