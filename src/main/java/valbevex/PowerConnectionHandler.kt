/*
 * Turns power connect and disconnect callbacks into events for the shared ValbeVexThread, and on
 * connect shows a one-time discovery notification. A disconnect not caused by adaptive charging
 * first records instrumentation figures, each under a lock on the shared instrumentation object
 * and, for the stats registry, on the registry too; then it posts SOURCE_UNPLUGGED. A connect
 * posts SOURCE_PLUGGED at once, then picks the overcharge or JalviBex notification path by
 * isSpecialChipset, and each path keeps its own shown flag in PreferenceStore. The two lateinit
 * managers come from the app component in init and must be set before a connect arrives.
 */
package valbevex

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.actions.support.AppContextHelper
import app.device.DeviceProperties as ActionsApplicationLogHolder
import com.motorola.actions.R
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity
import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity
import app.provider4.AppComponent
import app.valbevex4.ControllerEventType
import app.valbevex4.PIEvent
import instrumentation.InstrumentationLog
import app.charging.ValbeVexInstrumentation
import notification.BatteryProtectionLog
import notification.OverchargeProtectionLog
import app.battery.ValbeVexModeHolder
import app.battery.ValbeVexModeHolderAlt
import notificationutils.lockscreenSettings
import app.power.PowerConnectionListener
import app.power.PowerConnectionReceiver
import app.preferences.PreferenceStore
import app.device.SystemUtils2
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PowerConnectionHandler(
    val handlerThread: ValbeVexThread,
    val powerConnectionReceiver: PowerConnectionReceiver,
    val instrumentation: ValbeVexInstrumentation,
) : PowerConnectionListener {
    /**
     * Set only in init, and only when the application context is an ActionsApplication; reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    lateinit var overchargeProtectionFDNManager:
            ValbeVexModeHolderAlt
    lateinit var jalviBexFDNManager:
            ValbeVexModeHolder

    init {
        // as? gives null for any other context type, and then the let block is skipped and neither
        // manager is assigned.
        val instance = AppContextHelper.getActionsApplication().applicationContext as? ActionsApplication
        instance?.let { actionsInstance ->
            val component = actionsInstance.component as AppComponent
            // Instantiates the smart battery manager; the instance itself is not kept
            component.valbeVexManagerProvider.get()
            overchargeProtectionFDNManager =
                component.overchargeProtectionFDNManagerProvider.get()
            jalviBexFDNManager =
                component.jalviBexFDNManagerProvider.get()
        }
    }

    /**
     * When byAdaptiveCharging is true, nothing is recorded and no event is posted.
     */
    override fun onPowerDisconnected(byAdaptiveCharging: Boolean) {
        PowerConnectionLog.logger.debug("PowerConnection - Disconnected - Power disconnected, byAdaptiveCharging=$byAdaptiveCharging")
        if (!byAdaptiveCharging) {
            // Records the minutes between the prediction timestamp and the disconnection
            synchronized(instrumentation) {
                // A zero timestamp means no prediction is pending, so nothing is recorded.
                if (instrumentation.predictionTimestamp > 0L) {
                    val nowMs = Calendar.getInstance().timeInMillis
                    // abs makes the order of the two times irrelevant, and toMinutes truncates.
                    // For example, a prediction at 10:00 and an unplug at 08:30:40 give 89
                    // minutes.
                    val timeDiff = TimeUnit.MILLISECONDS.toMinutes(
                        abs(nowMs - instrumentation.predictionTimestamp)
                    ).toInt()
                    InstrumentationLog.logger.debug(
                        "predictionTimestamp = " + instrumentation.predictionTimestamp +
                            ", nowMs = " + nowMs + ", timeDiff = " + timeDiff
                    )
                    // A null registry, or a missing "actions_oc" group, skips the stat without
                    // failing.
                    val stats = ValbeVexInstrumentation.getStatsRegistry()
                    if (stats != null) {
                        synchronized(stats) {
                            stats.groups["actions_oc"]?.putInt2(timeDiff, "op_diff")
                        }
                    }
                    // Cleared so the same prediction is measured only once; a later unplug with no
                    // new prediction records nothing.
                    instrumentation.predictionTimestamp = 0L
                }
            }
            synchronized(instrumentation) {
                val logger = InstrumentationLog.logger
                logger.debug("IKFX-11239 - Record thing")
                // Fails fast when the repository was never injected
                instrumentation.valbeVexRepository
                // Counts "n_d_bfc" once for each unplug that happens while the prediction-mode
                // flag is true. activateAdaptiveCharging sets this flag for mode 0, and
                // deactivateAdaptiveCharging clears it.
                if (PreferenceStore.getBoolean(
                        "com.motorola.actions_preferences",
                        "smart_battery_maya_prediction_mode_active",
                        false
                    )
                ) {
                    logger.debug("IKFX-11239 - Record Optimized Charging disconnected before fully charged")
                    val stats = ValbeVexInstrumentation.getStatsRegistry()
                    if (stats != null) {
                        synchronized(stats) {
                            stats.groups["actions_oc"]?.increment("n_d_bfc")
                        }
                    }
                }
            }
            // Posted last; postEvent drops it without error if the thread's handler has not been
            // created yet.
            handlerThread.postEvent(PIEvent(ControllerEventType.SOURCE_UNPLUGGED))
        }
    }

    override fun onPowerConnected() {
        PowerConnectionLog.logger.debug("PowerConnection - Connected - Power connected")
        // Posted before any notification check, so the early returns below never hold it back.
        val event = PIEvent(ControllerEventType.SOURCE_PLUGGED)
        handlerThread.postEvent(event)

        // Devices without the special chipset get the overcharge notification; the others get the
        // JalviBex one.
        if (!ActionsApplicationLogHolder.isSpecialChipset()) {
            val manager =
                this.overchargeProtectionFDNManager
            // The first discovery notification is shown only once
            val alreadyShown = PreferenceStore.getBoolean(
                "com.motorola.actions_preferences",
                "key_op_fdn_shown",
                false
            )
            // No notification when it was already shown or the controller reports no overcharge
            // support.
            if (alreadyShown || !manager.controller.isOverchargeSupported()) {
                return
            }
            OverchargeProtectionLog.logger.debug("OverchargeProtection - PowerConnected - Triggering FDN")
            OverchargeProtectionLog.logger.debug("OverchargeProtection - SetFDNShown - true")
            // Stored before the notification is built, so this path runs at most once while the
            // flag stays true.
            PreferenceStore.putBoolean("key_op_fdn_shown", true)
            OverchargeProtectionLog.logger.debug("OverchargeProtection - ShowNotification - Showing notification")
            val notificationManager =
                NotificationManagerCompat.from(AppContextHelper.getActionsApplication())
            val context = AppContextHelper.getActionsApplication()
            val builder = Notification.Builder(context, "GENERAL")
            val colorId =
                if (SystemUtils2.hasNewUiRefresh()) R.color.new_gateway_primary_color else R.color.oem_primary_color
            val color =
                AppContextHelper.getActionsApplication().resources.getColor(
                    colorId,
                    null
                )
            builder.setColor(color)
                .setContentTitle(context.getString(R.string.scd_fdn_title))
                .setContentText(context.getString(R.string.scd_fdn_desc))
                .setSmallIcon(R.drawable.ic_actions_master)
            OverchargeProtectionLog.logger.debug("OverchargeProtection - CreatePendingIntent - Creating PendingIntent")
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from an activity.
            val intent = Intent(
                AppContextHelper.getActionsApplication(),
                ValbeVexOverchargeProtectionActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // Request code 44 matches the notification id. FLAG_ONE_SHOT lets the tap fire once,
            // and autoCancel removes the notification when it is tapped.
            val pendingIntent = PendingIntent.getActivity(
                AppContextHelper.getActionsApplication(),
                44,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder =
                builder.setContentIntent(pendingIntent).setAutoCancel(true).setShowWhen(false)
            notificationBuilder.lockscreenSettings(2131952314)
            val notification = notificationBuilder.build()
            // A second notify with id 44 would replace this notification rather than add another.
            notificationManager.notify(
                44,
                notification
            )
        } else {
            val manager =
                this.jalviBexFDNManager
            // The first discovery notification is shown only once
            val alreadyShown = PreferenceStore.getBoolean(
                "com.motorola.actions_preferences",
                "key_protection_fdn_shown",
                false
            )
            if (alreadyShown) {
                return
            }
            // Also skipped when overcharge is not supported or the chipset check fails.
            if (!manager.controller.isOverchargeSupported() || !ActionsApplicationLogHolder.isSpecialChipset()) {
                return
            }
            // No notification once JalviBex is already enabled. In that case the shown flag stays
            // false, so a later connect can still show it after JalviBex is disabled.
            if (manager.controller.valbeVexRepository.isJalviBexEnabled()) {
                return
            }
            BatteryProtectionLog.logger.debug("JalviBex - PowerConnected - Triggering FDN")
            BatteryProtectionLog.logger.debug("JalviBex - SetFDNShown - true")
            PreferenceStore.putBoolean("key_protection_fdn_shown", true)
            BatteryProtectionLog.logger.debug("JalviBex - ShowNotification - Showing notification")
            val notificationManager =
                NotificationManagerCompat.from(AppContextHelper.getActionsApplication())
            val context = AppContextHelper.getActionsApplication()
            val builder = Notification.Builder(context, "GENERAL")
            val colorId =
                if (SystemUtils2.hasNewUiRefresh()) R.color.new_gateway_primary_color else R.color.oem_primary_color
            val color =
                AppContextHelper.getActionsApplication().resources.getColor(
                    colorId,
                    null
                )
            builder.setColor(color)
                .setContentTitle(context.getString(R.string.scd_bp_fdn_title))
                .setContentText(context.getString(R.string.scd_bp_fdn_desc))
                .setSmallIcon(R.drawable.ic_actions_master)
            BatteryProtectionLog.logger.debug("JalviBex - Creating PendingIntent")
            val intent = Intent(
                AppContextHelper.getActionsApplication(),
                JalviBexActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // Ids 45 here and 44 above keep the two notifications and their PendingIntents apart.
            val pendingIntent = PendingIntent.getActivity(
                AppContextHelper.getActionsApplication(),
                45,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder =
                builder.setContentIntent(pendingIntent).setAutoCancel(true).setShowWhen(false)
            notificationBuilder.lockscreenSettings(2131952314)
            val notification = notificationBuilder.build()
            notificationManager.notify(
                45,
                notification
            )
        }
    }
}
