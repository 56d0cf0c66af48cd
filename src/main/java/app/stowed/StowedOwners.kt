package app.stowed

import app.valvitia.FlipAlarmController
import app.valvitia.SharedHelpers
import app.valvitia.WelvaRelController
import app.valvitia.WelvaRelLog
import app.device.Logger2

/** The names under which MultiCallback's stowed kinds know the app's stowed-sensor owners. */
typealias StowedEventHandler = WelvaRelController
typealias StowedEventRelay = WelvaRelController
typealias AlarmStowController = FlipAlarmController
typealias FlatState = app.valvitia.FlatState

/** The alarm flip handling logs under FlipAlarmController's logger. */
object AlarmStowLog {
    @JvmField
    val logger: Logger2 = WelvaRelLog.log
}

/** "isAlarmRinging: true isInCall: false" to the given logger. */
internal object StowedLogFormat {
    fun logState(prefix: String, first: Boolean, middle: String, second: Boolean, logger: Logger2) =
        SharedHelpers.reportAudioAndRingingState(prefix, first, middle, second, logger)
}
