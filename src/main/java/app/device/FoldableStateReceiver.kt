/*
 * Passes device-state broadcasts on to registered callbacks as a lid-closed boolean. The receiver
 * is registered with the application context only while at least one observer exists. addObserver
 * registers it on the first observer and removeObserver unregisters it when the last one goes.
 * Both methods do nothing when CLI is unsupported.
 */
package app.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.actions.support.AppContextHelper
import app.display.registerReceiverNotExported
import app.valvitia.SharedHelpers

class FoldableStateReceiver : BroadcastReceiver() {
    /**
     * Insertion-ordered and duplicate-free: adding the same callback twice keeps one entry, and
     * notifications follow the order of adding.
     */
    val observers = LinkedHashSet<BooleanCallback>()

    fun addObserver(listener: BooleanCallback) {
        if (!CliStateHelper.isCliSupported) {
            return
        }
        if (observers.isEmpty()) {
            HelperLog.logger.debug("Register cli observer")
            val context = AppContextHelper.getActionsApplication()
            val filter = IntentFilter().apply {
                addAction("com.motorola.hardware.action.ACTION_DEVICE_STATE_CHANGE")
            }
            context.registerReceiverNotExported(this, filter, null)
        }
        observers.add(listener)
    }

    fun removeObserver(listener: BooleanCallback) {
        if (!CliStateHelper.isCliSupported) {
            return
        }
        if (observers.isEmpty()) {
            return
        }
        if (observers.contains(listener)) {
            observers.remove(listener)
        }
        if (observers.isEmpty()) {
            HelperLog.logger.debug("Unregister cli observer")
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged and otherwise ignored.
            try {
                AppContextHelper.getActionsApplication().unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                HelperLog.logger.error("unregister error: Receiver not registered or Already unregistered!")
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?): Unit {
        intent?.let {
            // A broadcast without this extra yields 0, which is in lidClosedStates, so observers
            // are told the lid is closed.
            val deviceState: Int = intent.getIntExtra("com.motorola.hardware.extra.DEVICE_STATE", 0)
            SharedHelpers.reportIntMessage("onReceive, foldable device state = ", deviceState, HelperLog.logger)
            val isClosed: Boolean = CliStateHelper.lidClosedStates.contains(deviceState)
            for (observer in observers) {
                observer.onResult(isClosed)
            }
        }
    }
}
