/*
 * Handles events for a plugged-only state. A plugged event requests code 0 only when the
 * repository and device capabilities permit the persistent limit. An unplugged event stops the
 * persistent limit manager without any transition. A within-limit event clears the
 * prediction-ready flag, stops the end-time alarm, dismisses the optimized-charging notification
 * and requests code 0. Uninitialized and persistent-limit events only log a warning.
 */
package app.battery2

import app.battery2.PluggedOnlyStateLog as PluggedOnlyStateLogger
import app.dorvidor.logger
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import google.availability.certs.DeviceCapabilities
import java.util.Calendar

/**
 * 仅充电状态
 */
class PluggedOnlyState(piContext: PIContext, timeStamp: Calendar) : PowerState(piContext, timeStamp) {
    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        PluggedOnlyStateLogger.LOG.warn("Invalid state")
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        PluggedOnlyStateLogger.LOG.warn("Invalid state")
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {

        val piContext = owner as PIContext

        val batteryController = piContext.platformAccess
        val batteryRepository = batteryController.batteryRepository

        val isJalviBexUI = DeviceCapabilities.isJalviBexSupported()

        // Requires hibernation to be off and, if the device supports JalviBex, also that it is
        // enabled. With hibernation off and support present but disabled, the result is false and
        // no transition follows. Without support, the enabled flag does not affect the result.
        val shouldUsePersistentLimit =
            !batteryRepository.isPersistentModeHibernationEnabled() && (!isJalviBexUI || batteryRepository.isJalviBexEnabled())
        logger.debug("Is hibernation mode enabled = ${batteryRepository.isPersistentModeHibernationEnabled()}" + ", Is using battery protection = $isJalviBexUI" + ", Is Battery protection enabled = ${batteryRepository.isJalviBexEnabled()}" + ", Can enter persistent state = $shouldUsePersistentLimit" + " ")

        if (shouldUsePersistentLimit) {
            val pendingEvent = PowerStateEvent(piContext, 0)
            piContext.stateController.transition(pendingEvent, data as Calendar)
        }
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        PluggedOnlyStateLogger.LOG.debug("inUnpluggedOnlyState")

        val piContext = owner as PIContext

        val batteryController = piContext.platformAccess
        // No transition is requested, so this state stays current after an unplugged event.
        batteryController.stopPersistentLimitManager()
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        val piContext = owner as PIContext

        piContext.platformAccess.batteryRepository.setMayaPredictionReadyToGet(false) // 重置预测时间读取状态

        val batteryController = piContext.platformAccess
        batteryController.stopEndTimeAlarm()
        batteryController.dismissOptimizedChargingNotification()
        val pendingEvent = PowerStateEvent(piContext, 0)
        piContext.stateController.transition(pendingEvent, data as Calendar)
    }
}
