package valbevex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.IntentFilter
import app.display.registerReceiverNotExported
import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import batterylevel.RechargeTimeTracker
import app.valbevex4.ControllerEventType
import app.valbevex4.PIEvent

class OverchargeAlarmScheduler(
    private val callback: ValbeVexThread,
    private val valbeVexLevelMonitor: RechargeTimeTracker
) {

    val context: Context = AppContextHelper.getApplication()
    var alarmManager: AlarmManager? = null
    private var scheduled: Boolean = false
    var isActive: Boolean = false
    /**
     * Built on first use. With request code 0 and this same intent, FLAG_UPDATE_CURRENT reuses one
     * PendingIntent, and FLAG_IMMUTABLE keeps senders from changing its contents.
     */
    private val pendingIntentLazy = lazy {
        val intent = Intent(ACTION_END_TIME_ALARM).setPackage(context.packageName)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        PendingIntent.getBroadcast(context, 0, intent, flags)
    }

    /**
     * When the alarm fires, this listener does nothing but post OVERCHARGE_ALARM_TRIGGERED to the
     * callback.
     */
    private val alarmListener = AlarmManager.OnAlarmListener {
        callback.postEvent(PIEvent(ControllerEventType.OVERCHARGE_ALARM_TRIGGERED))
    }

    val pendingIntent: PendingIntent get() = pendingIntentLazy.value

    /**
     * Receives the alarm's broadcast while the alarm is active (TutorialReceiver kind 4): it cancels
     * the alarm and hands MAYA_PREDICTION_END_TIME_ALARM, this model's OVERCHARGE_ALARM_TRIGGERED,
     * to eventListener.
     */
    val alarmReceiver: BroadcastReceiver = app.ui.loading.TutorialReceiver(4, this)

    fun start(triggerAtMillis: Long) {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        context.registerReceiverNotExported(alarmReceiver, IntentFilter(ACTION_END_TIME_ALARM), null)
        alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
        isActive = true
    }

    companion object {
        const val ACTION_END_TIME_ALARM = "com.motorola.actions.valbevex.ACTION_END_TIME_ALARM"
    }

    // k6: the members the alarm's receiver (TutorialReceiver kind 4) reads.
    /** Hands the alarm's event on to the charging thread, as alarmListener does. */
    val eventListener = app.events.EventSource.Listener { callback.postEvent(it) }

    fun pendingIntent(): PendingIntent = pendingIntent
}
