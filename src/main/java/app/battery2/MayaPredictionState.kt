/*
 * Handles events for a prediction state that mostly stays put: uninitialized events log a warning,
 * and persistent-limit and unplugged events are logged and ignored. A plugged event requests code
 * 3 only if canMayaPredictionBeActivated allows it. A within-limit event checks whether prediction
 * should end and, if so, stops the end-time alarm and requests code 1 with this state's timestamp.
 */
package app.battery2

import app.battery2.SmartPredictionStateLog as MayaPredictionStateLogger
import app.dorvidor.canMayaPredictionBeActivated
import app.dorvidor.isMayaPredictionStateValid
import app.dorvidor.logger
import app.dorvidor.minutesUntilStopTime
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import java.util.Calendar

/**
 * 预计充满状态
 */
class MayaPredictionState(piContext: PIContext, timeStamp: Calendar) : PowerState(piContext, timeStamp) {

    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        MayaPredictionStateLogger.LOG.warn("Invalid state")
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        MayaPredictionStateLogger.LOG.debug("Ignore")
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        if (canMayaPredictionBeActivated(this)) {
            val piContext = owner as PIContext
            val pendingEvent = PowerStateEvent(piContext, 3)
            piContext.stateController.transition(pendingEvent, data as Calendar)
        }
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        MayaPredictionStateLogger.LOG.debug("Ignore")
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {

        val minutesUntilStopTime = minutesUntilStopTime(this)

        val piContext = owner as PIContext

        val retrieveRechargeTime = piContext.platformAccess.batteryLevelMonitor.retrieveRechargeTime()
        val shouldNotMayaPredictionBeValidState = !isMayaPredictionStateValid(this)
        // Deactivates when the state is invalid or too little time remains. With a recharge time
        // of 90, a stop time 150 minutes away gives 150 <= 150 and deactivates, while 151 keeps
        // the state.
        val shouldMayaPredictionModeBeDeactivated = shouldNotMayaPredictionBeValidState || (minutesUntilStopTime <= (retrieveRechargeTime + 60))
        logger.debug("retrieveRechargeTime = $retrieveRechargeTime, shouldMayaPredictionModeBeDeactivated = $shouldMayaPredictionModeBeDeactivated")
        if (shouldMayaPredictionModeBeDeactivated) {
            val batteryController =piContext.platformAccess
            batteryController.stopEndTimeAlarm()

            val pendingEvent = PowerStateEvent(piContext, 1)
            piContext.stateController.transition(pendingEvent, data as Calendar)
        }
    }
}
