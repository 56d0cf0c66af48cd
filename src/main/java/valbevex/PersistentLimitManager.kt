/*
 * Runs a one-shot timeout for the persistent charge limit. start registers a receiver for the
 * "ACTION_TIMEOUT" broadcast and sets an exact alarm timeoutMillis after the current
 * elapsed-realtime clock. stop cancels that alarm and unregisters the receiver. The
 * persistentLimitActive flag turns repeated start or stop calls into no-ops, and the controller
 * makes both calls inside a lock on this object.
 */
package valbevex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import app.actions.support.AppContextHelper
import app.device.DeviceProperties as ActionsApplicationLogHolder
import app.provider4.AppComponent
import app.display.registerReceiverNotExported
import app.preferences.PreferenceStore
import app.ui.loading.TutorialReceiver
import app.searchindex.SystemPropertiesReader
import util.BuildInfo
import java.util.concurrent.TimeUnit

class PersistentLimitManager(val handlerThread: ValbeVexThread) {
    val context: Context = AppContextHelper.getActionsApplication()
    /**
     * Chosen once, at construction. The debug one-minute value wins first; otherwise the
     * fast-timeout device flag gives 1000 ms; otherwise the timeout is 3 days, which is
     * 259,200,000 ms.
     */
    val timeoutMillis: Long = run {
        val isDebugMenuProperty = "enabled" == System.getProperty("debug.actions.debugmenu")
        val isDebugMenuSystemProperty = SystemPropertiesReader.getSystemBoolean("debug.actions.debugmenu", false)
        // Either property source can turn the debug menu on, but only on builds that are not user
        // builds.
        val isDebugMenuEnabled = !BuildInfo.isUserBuild() && (isDebugMenuProperty || isDebugMenuSystemProperty)
        // The debug menu can shorten the timeout to one minute
        if (isDebugMenuEnabled &&
            PreferenceStore.getInt("com.motorola.actions_preferences", 0, "persistent_time_mode") == 1
        ) {
            TimeUnit.MINUTES.toMillis(1)
        } else {
            if (ActionsApplicationLogHolder.isFastPersistentTimeout()) {
                TimeUnit.SECONDS.toMillis(1)
            } else {
                TimeUnit.DAYS.toMillis(3)
            }
        }
    }
    var persistentLimitActive = false
    /**
     * A new PendingIntent is built on each read. Because the action and request code 0 are the
     * same each time, it matches the one set earlier, which is what lets cancel remove that alarm.
     */
    val pendingIntent: PendingIntent
        get() {
            val intent = Intent("ACTION_TIMEOUT")
            return PendingIntent.getBroadcast(context, 0, intent, 1140850688)
        }
    /**
     * Stays null until start, so scheduleAlarm and stop do nothing with it before then.
     */
    var alarmManager: AlarmManager? = null
    val timeoutReceiver = TutorialReceiver(5, this)

    init {
        (AppContextHelper.getActionsApplication().component as AppComponent)
            .valbeVexRepositoryProvider.get()
    }

    fun start() {
        val logger = PersistentLimitManagerLog.logger
        logger.debug("Attempt to start persistent manager")
        if (!persistentLimitActive) {
            logger.debug("Starts persistent limit manager, timeoutToStartPowerManager = $timeoutMillis")
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            context.registerReceiverNotExported(
                timeoutReceiver,
                IntentFilter("ACTION_TIMEOUT"),
                "com.motorola.permission.WRITE_SECURE_SETTINGS"
            )
            // Runs only after alarmManager is assigned, because scheduleAlarm reaches it only
            // through ?. calls.
            scheduleAlarm()
            persistentLimitActive = true
        }
    }

    fun stop() {
        val logger = PersistentLimitManagerLog.logger
        logger.debug("Attempt to stop persistent manager")
        if (persistentLimitActive) {
            logger.debug("Stops persistent limit manager")
            alarmManager?.cancel(pendingIntent)
            try {
                context.unregisterReceiver(timeoutReceiver)
            } catch (e: IllegalArgumentException) {
                logger.errorWithThrowable("Unable to unregister persistent limit receiver", e)
            } finally {
                logger.debug("persistent limit stopped")
            }
            persistentLimitActive = false
        }
    }

    /**
     * Cancelling first replaces any pending alarm, so each call restarts the countdown. In
     * one-minute mode, a call at elapsed time 500,000 ms fires at 560,000 ms.
     */
    fun scheduleAlarm() {
        alarmManager?.cancel(pendingIntent)
        alarmManager?.setExact(2, SystemClock.elapsedRealtime() + timeoutMillis, pendingIntent)
        PersistentLimitManagerLog.logger.debug("Alarm manager was set to: $timeoutMillis")
    }
}
