/*
 * Handles power-state events for one state of a charging state machine: two of the five handlers
 * act, and the other three only log a warning. Both acting handlers first call stopMonitoring,
 * which unregisters the active-notification receiver, runs the device-unlock handler and dismisses
 * both notifications. They then stop the end-time alarm and ask the state controller for a
 * transition with event code 1 and this state's timestamp.
 */
package app.battery2

import app.battery2.ActiveLimitStateLog as ActiveLimitStateLogger
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import java.util.Calendar

/**
 * 激活限充状态
 */
class ActiveLimitState(piContext: PIContext, timeStamp: Calendar) : PowerState(piContext, timeStamp) {

    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        ActiveLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        stopMonitoring()

        val piContext = owner as PIContext

        val batteryController = piContext.platformAccess
        // Stop is called before start, so the last call this handler makes to the manager is
        // always a start, whatever state the manager was in.
        batteryController.stopPersistentLimitManager()
        batteryController.startPersistentLimitManager()
        batteryController.stopEndTimeAlarm()

        val newPendingEvent = PowerStateEvent(piContext, 1)
        // data holds the Calendar passed to the constructor, so this cast succeeds for a state
        // built with a PIContext.
        piContext.stateController.transition(newPendingEvent, data as Calendar)

    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        ActiveLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        ActiveLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        stopMonitoring()

        val piContext = owner as PIContext

        val batteryController = piContext.platformAccess

        batteryController.stopEndTimeAlarm()
        val persistentLimit = batteryController.batteryRepository
        persistentLimit.setMayaPredictionReadyToGet(false) // 重置预测时间读取状态

        val newPendingEvent = PowerStateEvent(piContext, 1)
        piContext.stateController.transition(newPendingEvent, data as Calendar)
    }

    // ####### 停止监听
    fun stopMonitoring() {
        val piContext = owner as PIContext
        val batteryController = piContext.platformAccess

        batteryController.unregisterActiveNotificationReceiver()
        batteryController.handleDeviceUnlock()
        batteryController.dismissOverchargeNotification()
        batteryController.dismissOptimizedChargingNotification()
    }

}
