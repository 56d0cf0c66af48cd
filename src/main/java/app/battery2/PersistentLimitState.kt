/*
 * Handles events for a persistent-limit state in which only an unplugged event acts; the other
 * four handlers log a warning.
 */
package app.battery2

import app.battery2.PersistentLimitStateLog as PersistentLimitStateLogger
import app.dorvidor.canMayaPredictionBeActivated
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import java.util.Calendar

/**
 * 持久限充状态
 */
class PersistentLimitState(piContext: PIContext, timestamp: Calendar) : PowerState(piContext, timestamp) {
    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        PersistentLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        PersistentLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        PersistentLimitStateLogger.LOG.warn("Invalid state")
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        val piContext = owner as PIContext
        val batteryController = piContext.platformAccess

        val persistentLimit = batteryController.batteryRepository
        // The manager is started only when the repository reports persistent mode enabled;
        // otherwise it is not stopped here.
        if (persistentLimit.isPersistentModeEnabled()) {
            batteryController.startPersistentLimitManager()
        }

        // Code 3 is requested when canMayaPredictionBeActivated allows it for this state, and code
        // 1 otherwise. Either way a transition always happens, using the constructor's timestamp.
        val provider = if (canMayaPredictionBeActivated(this)) {
            PowerStateEvent(piContext, 3)
        } else {
            PowerStateEvent(piContext, 1)
        }

        piContext.stateController.transition(provider, data as Calendar)
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        PersistentLimitStateLogger.LOG.warn("Invalid state")
    }
}
