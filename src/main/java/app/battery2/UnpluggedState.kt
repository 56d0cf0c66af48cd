/*
 * Handles events for an unplugged state in which only the within-limit event acts; the other four
 * handlers log a warning.
 */
package app.battery2

import app.battery2.UnpluggedStateLog as UnpluggedStateLogger
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import java.util.Calendar

class UnpluggedState(piContext: PIContext, timeStamp: Calendar) : PowerState(piContext, timeStamp) {
    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        UnpluggedStateLogger.LOG.warn("Invalid state")
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        UnpluggedStateLogger.LOG.warn("Invalid state")
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        UnpluggedStateLogger.LOG.warn("Invalid state")
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        UnpluggedStateLogger.LOG.warn("Invalid state")
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        val context = owner as PIContext

        // Teardown comes first: the active-notification receiver is unregistered, the
        // optimized-charging notification is dismissed and the end-time alarm is stopped. Platform
        // data is then refreshed before the prediction flag is cleared and code 1 is requested
        // with this state's timestamp.
        context.platformAccess.unregisterActiveNotificationReceiver()
        context.platformAccess.dismissOptimizedChargingNotification()
        context.platformAccess.stopEndTimeAlarm()

        context.platformData.refreshState()

        // 重置预测时间读取状态
        val persistentLimit = context.platformAccess.batteryRepository
        persistentLimit.setMayaPredictionReadyToGet(false)

        val newPendingEvent = PowerStateEvent(context, 1)
        context.stateController.transition(newPendingEvent, data as Calendar)
    }
}
