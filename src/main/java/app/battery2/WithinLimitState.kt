/*
 * Handles events for a within-limit state: persistent-limit, plugged and within-limit events each
 * request a transition with code 2 and this state's Calendar timestamp, while uninitialized and
 * unplugged events only log a warning.
 */
package app.battery2

import app.battery2.WithinLimitStateLog as WithinLimitStateLogger
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import java.util.Calendar

/**
 * AC有效范围内状态
 */
class WithinLimitState(piContext: PIContext, timeStamp: Calendar) : PowerState(piContext, timeStamp) {

    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        WithinLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        val piContext = owner as PIContext

        val pendingEvent = PowerStateEvent(piContext, 2)
        // No check comes before the transition, so every such event leaves this state. The cast
        // relies on data still holding the constructor's Calendar.
        piContext.stateController.transition(pendingEvent, data as Calendar)
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        val piContext = owner as PIContext

        val pendingEvent = PowerStateEvent(piContext, 2)
        piContext.stateController.transition(pendingEvent, data as Calendar)
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        WithinLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        val piContext = owner as PIContext

        val pendingEvent = PowerStateEvent(piContext, 2)
        piContext.stateController.transition(pendingEvent, data as Calendar)
    }
}
