package app.tasks

import app.battery2.PowerState
import app.valbevex4.PIContext

/**
 * A state of the charging state machine: 0 persistent limit, 1 plugged only, 2 unplugged, 3 within
 * the optimized-charging (prediction) limit. accept hands an input to the handler of this state;
 * enter applies the state's charge limit and notification when the machine moves into it.
 */
class PowerStateEvent(val piContext: PIContext, val kind: Int) {

    fun accept(powerState: PowerState) {
        when (kind) {
            0 -> powerState.onPersistentLimit(this)
            1 -> powerState.onPluggedOnly(this)
            2 -> powerState.onUnplugged(this)
            else -> powerState.onWithinMayaLimitActive(this)
        }
    }

    fun enter() {
        val controller = piContext.platformAccess
        when (kind) {
            0 -> {
                controller.activateAdaptiveCharging(1)
                controller.registerActiveNotificationReceiver()
                controller.showOverchargeNotification()
            }
            3 -> {
                controller.activateAdaptiveCharging(0)
                controller.registerActiveNotificationReceiver()
                controller.showRunningNotification()
                controller.startEndTimeAlarm()
            }
            else -> controller.deactivateAdaptiveCharging()
        }
    }

    override fun toString(): String = "PowerStateEvent($kind)"
}
