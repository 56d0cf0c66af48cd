/*
 * Records whether an alarm is ringing, as reported through the AudioListener callback, and logs
 * each change.
 */
package alarm

import app.audio.AlarmMuter
import app.audio.AudioListener
import app.features.FeatureKey
import logging.LogFormatter
import app.device.Logger2

class AlarmStateHandler(val audioManager: AlarmMuter) : AudioListener {

    var alarmRinging = false

    val logger = Logger2(AlarmStateHandler::class.java, FeatureKey.APPROACH_TO_AI.featureName)

    override fun onAlarmStateChanged(isAlarmRinging: Boolean) {
        val message = LogFormatter.formatWithFlag("AlarmStateChange - State - isAlarmRinging: ", isAlarmRinging)
        logger.debug(message)
        // Holds only the latest reported state, with no history or de-duplication.
        alarmRinging = isAlarmRinging
    }
}
