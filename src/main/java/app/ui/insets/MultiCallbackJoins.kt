package app.ui.insets

import app.valvitia.FlatState
import app.valvitia.FlipAlarmController
import app.valvitia.LiftStateMachine
import app.valvitia.SensorTracker
import app.valvitia.WelvaRelController
import app.valvitia.WelvaRelLog

/** The members under which MultiCallback's stowed kinds reach their owners. */
internal val WelvaRelController.tracker: SensorTracker get() = sensorTracker
internal val WelvaRelController.reporter: LiftStateMachine get() = stateMachine

internal fun SensorTracker.setCondition(eventType: Int, value: Boolean) = fireEvent(eventType, value)
internal fun LiftStateMachine.reportCondition(eventType: Int, value: Boolean) = fireEvent(eventType, value)

internal val FlipAlarmController.orientation: FlatState get() = flatState
internal fun FlipAlarmController.isAlarmRinging(): Boolean = isAlarmRinging
internal val FlipAlarmController.isInCall: Boolean get() = mIsPhoneCallHappening

/** Registers (true) or removes (false) the lift-to-silence alarm trigger through the service's callback. */
internal val FlipAlarmController.changeAlarmsTriggerListener: (Boolean) -> Any?
    get() = callback ?: { _: Boolean -> null }

internal val FlipAlarmController.stateNotifier: FlipAlarmController get() = this

/** Reports the state the alarm trigger was decided on. */
internal fun FlipAlarmController.notifyChanged() =
    WelvaRelLog.log.debug("State changed - flat: $flatState, alarm ringing: $isAlarmRinging, in call: $mIsPhoneCallHappening")
