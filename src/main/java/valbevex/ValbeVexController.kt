/*
 * Provides the operations the adaptive-charging state machine runs on the handler thread: setting
 * and clearing charge limits, showing and dismissing notifications, and starting and stopping the
 * end-time alarm, the persistent-limit timeout and the active-notification receiver. Most
 * notification methods branch on isSpecialChipset; on that chipset a single JalviBex notification
 * stands in for both the overcharge and the optimized-charging notification. Charge-limit timing
 * lives in the shared instrumentation object: activate stores a start timestamp and mode, and
 * deactivate reports them and then resets them.
 */
package valbevex

import android.content.Context
import android.content.IntentFilter
import app.pelvavel.ValbeVexChargingCallback
import androidx.core.app.NotificationManagerCompat
import app.device.DeviceProperties as ActionsApplicationLogHolder
import dnd.FlipDndController
import app.display.registerReceiverNotExported
import app.events.EventSource
import app.valbevex4.ControllerEventType
import app.valbevex4.PIEvent
import valbevex.ValbeVexPreferenceListener as StatsKey
import instrumentation.InstrumentationLog
import app.charging.ValbeVexInstrumentation
import batterylevel.RechargeTimeTracker
import notification.ActiveNotificationReceiverLog
import app.battery.JalviBexNotification
import notification.BatteryProtectionNotificationLog
import app.battery.OptimizedChargingNotification
import notification.OptimizedChargingNotificationLog
import app.battery.OverchargeNotification
import notification.OverchargeNotificationLog
import app.battery.ValbeVexReceiver
import app.power.PowerConnectionReceiver
import app.preferences.PreferenceStore
import app.schedule.BatteryModeLog
import app.schedule.JalviBexManager
import app.device.SetupStateTracker
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Coordinates adaptive charging: charge limits, running notifications, receivers and timers. Every
 * helper below shares the one ValbeVexThread created here.
 */
class ValbeVexController(
    val context: Context,
    powerConnectionReceiver: PowerConnectionReceiver,
    val valbeVexRepository: JalviBexManager,
    val overchargeProtectionActiveNotificationManager: OverchargeNotification,
    val optimizedChargingActiveNotificationManager: OptimizedChargingNotification,
    val jalviBexNotificationManager: JalviBexNotification,
    val valbeVexLevelMonitor: RechargeTimeTracker,
    val deviceUnlockReceiver: DeviceUnlockReceiver,
    val optimizedChargingAiServicesHandler: ValbeVexChargingCallback,
    val valbeVexInstrumentation: ValbeVexInstrumentation,
) : EventSource {

    /**
     * Declared first because Kotlin runs property initializers in declaration order and every
     * helper below receives this thread. The thread itself gets this controller while the later
     * properties are still unset.
     */
    val handlerThread = ValbeVexThread(this)
    val stateDispatcher = GestureAction(handlerThread)
    /**
     * Constructing it also fetches its two notification managers from the app component.
     */
    val powerConnectionHandler =
        PowerConnectionHandler(handlerThread, powerConnectionReceiver, valbeVexInstrumentation)
    val persistentLimitManager = PersistentLimitManager(handlerThread)
    val endTimeAlarmManager = OverchargeAlarmScheduler(handlerThread, valbeVexLevelMonitor)
    val activeNotificationReceiver = ValbeVexReceiver(handlerThread)
    val featureHelper = SetupStateTracker()
    val messageRouter = StatsKey(handlerThread)

    // The names the service, its start and the states read for the parts above.
    val batteryRepository: JalviBexManager get() = valbeVexRepository
    /**
     * These getters return the same objects as the constructor properties and keep no state of
     * their own.
     */
    val batteryLevelMonitor: RechargeTimeTracker get() = valbeVexLevelMonitor
    val aiServicesHandler: ValbeVexChargingCallback get() = optimizedChargingAiServicesHandler
    val workerThread: ValbeVexThread get() = handlerThread
    val configManager: StatsKey get() = messageRouter
    val settingsObserverHolder: SetupStateTracker get() = featureHelper

    /**
     * Events handed in from outside (the start dispatch) go to the handler thread.
     */
    override val listener = EventSource.Listener { event -> handlerThread.postEvent(event) }

    /**
     * Mode 0 sets the prediction-mode preference and mode 1 sets persistent mode. Any other value
     * sets neither but is still kept as reductionMode.
     */
    fun activateAdaptiveCharging(mode: Int) {
        ValbeVexControllerLog.logger.debug("Activate - Activating adaptive charge mode: $mode")
        valbeVexRepository.setUpperLimit(80)
        valbeVexRepository.setLowerLimit()
        FlipDndController.disable()
        // Start measuring how long the charge stays limited
        InstrumentationLog.logger.debug("startReductionTimeMonitoring, mode = $mode")
        // Only the first activation stamps the time. For example, activate(0) at 10:00 followed by
        // activate(1) at 11:00 keeps 10:00 as the start, with mode 1.
        if (valbeVexInstrumentation.reductionTimeTimestamp == 0L) {
            valbeVexInstrumentation.reductionTimeTimestamp = Calendar.getInstance().timeInMillis
        }
        valbeVexInstrumentation.reductionMode = mode
        if (mode == 0) {
            BatteryModeLog.logger.debug("SetMayaPredictionModeActive - true")
            PreferenceStore.putBoolean("smart_battery_maya_prediction_mode_active", true)
        } else if (mode == 1) {
            JalviBexManager.setPersistentModeActive(true)
        }
        ValbeVexControllerLog.logger.debug("Activate - Adaptive charge mode activated: $mode")
    }

    /**
     * Clears both mode flags whatever mode was active. It also resets the timestamp to 0 and the
     * mode to -1, so the next activation starts a fresh measurement.
     */
    fun deactivateAdaptiveCharging() {
        ValbeVexControllerLog.logger.debug("Deactivate - Deactivating adaptive charge")
        valbeVexRepository.setLowerLimit()
        valbeVexRepository.setUpperLimit(-1)
        FlipDndController.disable()
        val instrumentationLogger = InstrumentationLog.logger
        instrumentationLogger.debug("stopReductionTimeMonitoring")
        if (valbeVexInstrumentation.reductionTimeTimestamp != 0L) {
            val nowMs = Calendar.getInstance().timeInMillis
            // Minutes since the first activation, truncated; activation at 10:00 and deactivation
            // at 13:30 give 210.
            val timeDiff = TimeUnit.MILLISECONDS.toMinutes(
                abs(nowMs - valbeVexInstrumentation.reductionTimeTimestamp)
            ).toInt()
            // The limited-charge duration is only reported for mode 0
            if (valbeVexInstrumentation.reductionMode == 0) {
                val stats = ValbeVexInstrumentation.getStatsRegistry()
                if (stats != null) {
                    synchronized(stats) {
                        stats.groups["actions_oc"]?.putInt2(timeDiff, "time_nc")
                    }
                }
            }
            instrumentationLogger.debug(
                "reductionTimeTimestamp = " + valbeVexInstrumentation.reductionTimeTimestamp +
                    ", nowMs = " + nowMs + ", timeDiff = " + timeDiff
            )
        }
        valbeVexInstrumentation.reductionTimeTimestamp = 0L
        valbeVexInstrumentation.reductionMode = -1
        JalviBexManager.setPersistentModeActive(false)
        BatteryModeLog.logger.debug("SetMayaPredictionModeActive - false")
        PreferenceStore.putBoolean("smart_battery_maya_prediction_mode_active", false)
        ValbeVexControllerLog.logger.debug("Deactivate - Adaptive charge deactivated")
    }

    fun dismissOverchargeNotification() {
        // On the special chipset this dismisses the same JalviBex notification as
        // dismissOptimizedChargingNotification.
        if (ActionsApplicationLogHolder.isSpecialChipset()) {
            jalviBexNotificationManager.dismissNotification()
        } else {
            val manager = overchargeProtectionActiveNotificationManager
            val logger = OverchargeNotificationLog.logger
            logger.debug("OverchargeProtection - Notification - Dismiss - Dismissing running notification for overcharge protection")
            // Unregisters the locale receiver that showOverchargeNotification registered, then
            // cancels notification id 22.
            manager.localeChangedReceiver.unregister(manager)
            NotificationManagerCompat.from(manager.context).cancel(22)
            logger.debug("OverchargeProtection - Notification - Dismiss - Overcharge protection notification dismissed")
        }
    }

    fun dismissOptimizedChargingNotification() {
        if (ActionsApplicationLogHolder.isSpecialChipset()) {
            jalviBexNotificationManager.dismissNotification()
        } else {
            val manager = optimizedChargingActiveNotificationManager
            val logger = OptimizedChargingNotificationLog.logger
            logger.debug("OptimizedCharging - Notification - Dismiss - Dismissing running notification")
            manager.localeChangedReceiver.unregister(manager)
            // Id 21 differs from the overcharge notification's 22, so dismissing one leaves the
            // other.
            NotificationManagerCompat.from(manager.context).cancel(21)
            logger.debug("OptimizedCharging - Notification - Dismiss - Optimized charging notification dismissed")
        }
    }

    fun registerActiveNotificationReceiver() {
        val receiver = activeNotificationReceiver
        // The isRegistered flag keeps the receiver from being registered twice; it is set only
        // after registration returns.
        if (!receiver.isRegistered) {
            ActiveNotificationReceiverLog.logger.debug("Active notification receiver registered")
            val filter = IntentFilter()
            filter.addAction("com.motorola.actions.valbevex.ACTION_DISABLE_SMART_BATTERY")
            receiver.context.registerReceiverNotExported(
                receiver,
                filter,
                "com.motorola.permission.WRITE_SECURE_SETTINGS"
            )
            receiver.isRegistered = true
        }
    }

    fun showRunningNotification() {
        if (ActionsApplicationLogHolder.isSpecialChipset()) {
            val manager = jalviBexNotificationManager
            BatteryProtectionNotificationLog.logger.debug("Battery Protection - Notification - Show - Showing running notification for battery protection")
            // Posting comes before the locale receiver is registered; the dismiss methods
            // unregister the receiver first and cancel second.
            manager.postNotification()
            manager.localeChangedReceiver.register(manager)
        } else {
            val manager = optimizedChargingActiveNotificationManager
            OptimizedChargingNotificationLog.logger.debug("OptimizedCharging - Notification - Show - Showing running notification")
            manager.postNotification()
            manager.localeChangedReceiver.register(manager)
        }
    }

    fun showOverchargeNotification() {
        if (ActionsApplicationLogHolder.isSpecialChipset()) {
            // The special chipset has one running notification, so the overcharge case reuses it.
            showRunningNotification()
        } else {
            val manager = overchargeProtectionActiveNotificationManager
            OverchargeNotificationLog.logger.debug("OverchargeProtection - Notification - Show - Showing running notification for overcharge protection")
            manager.postNotification()
            manager.localeChangedReceiver.register(manager)
        }
    }

    /**
     * Sets the end-time alarm at the predicted unplug time less the recharge time, so the charge
     * limit ends early enough to reach full charge. Nothing happens while the alarm is active.
     */
    fun startEndTimeAlarm() {
        val alarm = endTimeAlarmManager
        if (!alarm.isActive) {
            val stopTime = handlerThread.eventProcessor.getStopTime(java.util.Calendar.getInstance())
            // A negative recharge time counts as zero. With a stop time of 07:00 and 90 minutes of
            // recharge, the alarm is set for 05:30; with -5, it is set for 07:00.
            val rechargeMinutes = valbeVexLevelMonitor.retrieveRechargeTime().coerceAtLeast(0)
            val triggerAt = stopTime.timeInMillis - TimeUnit.MINUTES.toMillis(rechargeMinutes.toLong())
            EndTimeAlarmLog.logger.debug("AlarmManagerStart - MayaPredictionEndTime - Alarm at ${java.util.Date(triggerAt)}")
            alarm.start(triggerAt)
        }
    }

    fun startPersistentLimitManager() {
        // Locking on the manager keeps a start and a stop on different threads from interleaving
        // between the flag check and the flag update.
        synchronized(persistentLimitManager) {
            persistentLimitManager.start()
        }
    }

    fun stopEndTimeAlarm() {
        val alarm = endTimeAlarmManager
        if (alarm.isActive) {
            val logger = EndTimeAlarmLog.logger
            logger.debug("AlarmManagerStop - MayaPredictionEndTime - Stopping end time alarm manager")
            // Cancels with the alarm's own pendingIntent before unregistering its receiver, the
            // same order PersistentLimitManager.stop uses.
            alarm.alarmManager?.cancel(alarm.pendingIntent)
            try {
                alarm.context.unregisterReceiver(alarm.alarmReceiver)
                logger.debug("AlarmManagerStop - MayaPredictionEndTime - Alarm receiver unregistered")
            } catch (e: IllegalArgumentException) {
                logger.errorWithThrowable(
                    "AlarmManagerStop - MayaPredictionEndTime - Error - Unable to unregister alarm receiver",
                    e
                )
            } finally {
                logger.debug("AlarmManagerStop - MayaPredictionEndTime - Alarm manager stopped")
            }
            // Cleared even when unregistering threw, so a later startEndTimeAlarm can set a new
            // alarm.
            alarm.isActive = false
        }
    }

    fun stopPersistentLimitManager() {
        synchronized(persistentLimitManager) {
            persistentLimitManager.stop()
        }
    }

    fun unregisterActiveNotificationReceiver() {
        val receiver = activeNotificationReceiver
        if (receiver.isRegistered) {
            try {
                receiver.context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                ActiveNotificationReceiverLog.logger.errorWithThrowable(
                    "Unable to unregister active notification receiver",
                    e
                )
            } finally {
                // Reset in finally, so a failed unregister still lets
                // registerActiveNotificationReceiver register again.
                receiver.isRegistered = false
                ActiveNotificationReceiverLog.logger.debug("ReceiverUnregistration - ActiveNotificationReceiver - Unregistered")
            }
        }
    }

    fun handleDeviceUnlock() {
        if (!ActionsApplicationLogHolder.isSpecialChipset()) {
            // Only devices without the special chipset listen for unlocks.
            deviceUnlockReceiver.register()
        }
    }
}
