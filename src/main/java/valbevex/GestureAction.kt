package valbevex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.actions.support.AppContextHelper
import app.valbevex4.ControllerEventType
import app.valbevex4.PIEvent

/**
 * The time change receiver of the charging state machine: every time tick, date, time zone or clock
 * change becomes a TIME_CHANGED event on the handler thread. UninitializedState registers it and
 * MayaLimitState.stopMonitoring unregisters it.
 */
class GestureAction(private val handlerThread: ValbeVexThread) : BroadcastReceiver() {
    val context: Context = AppContextHelper.getActionsApplication()
    var isRegistered = false

    override fun onReceive(context: Context?, intent: Intent?) {
        TimeChangeLogger.LOG.debug("onReceive ${intent?.action}")
        handlerThread.postEvent(PIEvent(ControllerEventType.TIME_CHANGED))
    }
}
