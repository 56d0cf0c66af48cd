/*
 * Behaves according to mode. With mode 0, the plugged, persistent-limit, within-limit and
 * unplugged events first call syncChargingState, and the first three may then ask the state
 * controller for a transition. Any other mode turns every event, including the uninitialized one,
 * into a full stopMonitoring teardown. syncChargingState refreshes platform data and starts or
 * stops the persistent limit manager to match the repository's persistent-mode flag. Transitions
 * pick event code 3 when canMayaPredictionBeActivated allows it for this state, and code 1
 * otherwise, always passing this state's Calendar timestamp.
 */
package app.battery2

import app.battery2.SmartLimitStateLog as MayaLimitStateLogger
import app.dorvidor.canMayaPredictionBeActivated
import app.valbevex4.PIContext
import app.tasks.PowerStateEvent
import app.tasks.UninitializedStateEvent
import valbevex.PDValbeVexControllerLogger
import valbevex.PowerConnectionLogger
import valbevex.TimeChangeLogger
import java.util.Calendar

class MayaLimitState : PowerState {
    // 0 时按状态处理，其他值时停止全部监听
    val mode: Int

    constructor(piContext: PIContext, timeStamp: Calendar, mode: Int) : super(piContext, timeStamp) {
        this.mode = mode
    }

    override fun onUninitialized(uninitializedState: UninitializedStateEvent) {
        when (mode) {
            // With mode 0, an uninitialized event is not expected here and is only logged.
            0 -> MayaLimitStateLogger.LOG.warn("Invalid state")
            else -> stopMonitoring()
        }
    }

    override fun onPersistentLimit(persistentLimitState: PowerStateEvent) {
        when (mode) {
            0 -> {
                syncChargingState()
                val piContext = owner as PIContext
                // When persistent mode is on, no transition is requested and the state stays as it
                // is after the sync. When it is off, code 3 is sent if prediction is allowed, and
                // code 1 if not.
                if (!piContext.platformAccess.batteryRepository.isPersistentModeEnabled()) {
                    val pendingEvent = if (canMayaPredictionBeActivated(this)) {
                        PowerStateEvent(piContext, 3)
                    } else {
                        PowerStateEvent(piContext, 1)
                    }
                    piContext.stateController.transition(pendingEvent, data as Calendar)
                }
            }
            else -> stopMonitoring()
        }
    }

    override fun onPluggedOnly(pluggedOnlyState: PowerStateEvent) {
        when (mode) {
            0 -> {
                syncChargingState()
                // Unlike onPersistentLimit, a negative check leaves the state unchanged instead of
                // falling back to code 1.
                if (canMayaPredictionBeActivated(this)) {
                    val piContext = owner as PIContext
                    piContext.stateController.transition(PowerStateEvent(piContext, 3), data as Calendar)
                }
            }
            else -> stopMonitoring()
        }
    }

    override fun onUnplugged(unpluggedState: PowerStateEvent) {
        when (mode) {
            0 -> syncChargingState()
            else -> stopMonitoring()
        }
    }

    override fun onWithinMayaLimitActive(withinMayaLimitActiveState: PowerStateEvent) {
        when (mode) {
            0 -> {
                syncChargingState()
                val canActivate = canMayaPredictionBeActivated(this)
                val piContext = owner as PIContext
                // If prediction can no longer be activated, the end-time alarm is stopped and code
                // 1 is requested. Otherwise data is refreshed and the alarm is started, with no
                // transition.
                if (!canActivate) {
                    piContext.platformAccess.stopEndTimeAlarm()
                    val pendingEvent = PowerStateEvent(piContext, 1)
                    piContext.stateController.transition(pendingEvent, data as Calendar)
                } else {
                    piContext.platformData.refreshState()
                    piContext.platformAccess.startEndTimeAlarm()
                }
            }
            else -> stopMonitoring()
        }
    }

    fun stopMonitoring() {
        val piContext = owner as PIContext
        // Clearing the prediction-ready flag first means it is reset even if a later step of the
        // teardown throws.
        piContext.platformAccess.batteryRepository.setMayaPredictionReadyToGet(false)
        val batteryController = piContext.platformAccess
        PDValbeVexControllerLogger.LOG.debug("TimeStampReceiver - Unregistering time stamp receiver")
        val timeStampReceiver = batteryController.stateDispatcher
        TimeChangeLogger.LOG.debug("Unregister - Attempting to unregister time change receiver")
        // The flag guards the unregister, so a receiver that is not registered is never passed to
        // unregisterReceiver. The finally block clears the flag even when IllegalArgumentException
        // is caught, which lets UninitializedState register the receiver again.
        if (timeStampReceiver.isRegistered) {
            try {
                timeStampReceiver.context.unregisterReceiver(timeStampReceiver)
                TimeChangeLogger.LOG.debug("Unregister - Time change receiver unregistered")
            } catch (e: IllegalArgumentException) {
                TimeChangeLogger.LOG.errorWithThrowable("Unregister - Error - Unable to unregister time change receiver", e)
            } finally {
                timeStampReceiver.isRegistered = false
            }
        }
        PowerConnectionLogger.LOG.debug("Unregister - Attempting to unregister power connection listener")
        piContext.platformAccess.unregisterActiveNotificationReceiver()
        piContext.platformAccess.dismissOverchargeNotification()
        piContext.platformAccess.dismissOptimizedChargingNotification()
        piContext.platformAccess.stopPersistentLimitManager()
        piContext.platformAccess.stopEndTimeAlarm()
        piContext.platformAccess.deactivateAdaptiveCharging()
        piContext.platformAccess.handleDeviceUnlock()
    }

    fun syncChargingState() {
        val piContext = owner as PIContext
        piContext.platformData.refreshState()
        // Keeps the manager in step with the repository on every call: flag off stops it, flag on
        // starts it.
        if (!piContext.platformAccess.batteryRepository.isPersistentModeEnabled()) {
            piContext.platformAccess.stopPersistentLimitManager()
        } else {
            piContext.platformAccess.startPersistentLimitManager()
        }
    }
}
