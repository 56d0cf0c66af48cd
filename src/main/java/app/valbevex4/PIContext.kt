package app.valbevex4

import app.battery2.ActiveLimitState
import app.battery2.MayaLimitState
import app.battery2.MayaPredictionState
import app.battery2.PersistentLimitState
import app.battery2.PluggedOnlyState
import app.battery2.PowerState
import app.battery2.UninitializedState
import app.battery2.UnpluggedState
import app.battery2.WithinLimitState
import app.chargewindow.ValbeVexTimeWindow
import app.schedule.JalviBexManager
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import valbevex.PDValbeVexControllerLogger
import valbevex.ValbeVexController
import java.util.Calendar

/**
 * Runs the charging state machine on ValbeVexThread. Each PIEvent becomes one input (a PowerState
 * made with the event's time) that the current state hands to its handler; a handler moves the
 * machine on through stateController.transition. It also holds the optimized-charging time window
 * that the prediction checks read (platformData, componentHolder and batteryComponent are this).
 */
class PIContext(val platformAccess: ValbeVexController) {
    val stateController = StateController()
    val platformData: PIContext get() = this
    val componentHolder: PIContext get() = this
    val batteryComponent: PIContext get() = this
    val jalviBex: JalviBexManager get() = platformAccess.valbeVexRepository
    var timeWindow = ValbeVexTimeWindow(jalviBex.initialTimeInMinutes, jalviBex.terminationTimeInMinutes)

    fun processEvent(event: PIEvent) {
        val timeStamp = event.timeStamp
        val input: PowerState = when (event.type) {
            ControllerEventType.INIT -> UninitializedState(this, timeStamp)
            ControllerEventType.SOURCE_PLUGGED -> PersistentLimitState(this, timeStamp)
            ControllerEventType.SOURCE_UNPLUGGED -> WithinLimitState(this, timeStamp)
            ControllerEventType.TIME_CHANGED -> MayaPredictionState(this, timeStamp)
            ControllerEventType.CONFIGURATION_CHANGED -> MayaLimitState(this, timeStamp, 0)
            ControllerEventType.OVERCHARGE_ALARM_TRIGGERED -> UnpluggedState(this, timeStamp)
            ControllerEventType.STOP_MONITORING -> ActiveLimitState(this, timeStamp)
            ControllerEventType.DESTROY -> MayaLimitState(this, timeStamp, 1)
            ControllerEventType.PERSISTENT_LIMIT_REACHED -> PluggedOnlyState(this, timeStamp)
        }
        PDValbeVexControllerLogger.logger.debug("processEvent ${event.type} in state ${stateController.currentState}")
        when (val state = stateController.currentState) {
            is UninitializedStateEvent -> state.accept(input)
            is PowerStateEvent -> state.accept(input)
        }
        if (event.type == ControllerEventType.DESTROY) {
            stateController.currentState = UninitializedStateEvent()
        }
    }

    /**
     * Reads the prediction window again from the stored start and end minutes.
     */
    fun refreshState() {
        timeWindow = ValbeVexTimeWindow(jalviBex.initialTimeInMinutes, jalviBex.terminationTimeInMinutes)
    }

    /**
     * The next end of the window at or after the time stamp.
     */
    fun getStopTime(timeStamp: Calendar): Calendar {
        val stopTime = ValbeVexTimeWindow.atTimeOfDay(timeStamp, timeWindow.end)
        if (stopTime.before(timeStamp)) {
            stopTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        return stopTime
    }

    class StateController {
        var currentState: Any = UninitializedStateEvent()
        var lastTransition: Calendar? = null

        fun transition(state: PowerStateEvent, timeStamp: Calendar) {
            PDValbeVexControllerLogger.logger.debug("transition from $currentState to $state")
            currentState = state
            lastTransition = timeStamp
            state.enter()
        }
    }
}
