package valbevex

import android.app.AlarmManager
import android.app.PendingIntent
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

    private val context: Context = AppContextHelper.getApplication()
    private var alarmManager: AlarmManager? = null
    private var scheduled: Boolean = false
    /**
     * Built on first use. With request code 0 and this same intent, FLAG_UPDATE_CURRENT reuses one
     * PendingIntent, and FLAG_IMMUTABLE keeps senders from changing its contents.
     */
    private val pendingIntentLazy = lazy {
        val intent = Intent().setPackage(context.packageName)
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
}
