/*
 * Mutes alarms through the AlarmMuter on the first approach gesture; later approaches only log.
 */
package app.features.approachtosilence

import app.actions.support.FeatureType
import app.approach2.GestureListener
import app.audio.AlarmMuter
import app.device.Logger2
import logging.LogFormatter
import app.features.FeatureKey

class ApproachToSilenceTrigger(private val audioManager: AlarmMuter) : GestureListener {
    companion object {
        private val LOGGER = Logger2(SilenceRingerAction::class.java, FeatureKey.APPROACH_TO_SILENCE.tag)
    }

    /**
     * Set on the first approach and never reset here, so each instance mutes alarms at most once.
     */
    private var alarmsMuted = false

    override fun onApproach() {
        val message = LogFormatter.formatWithFlag(
            "Trigger ATS - muteAlarms was triggered ",
            !alarmsMuted,
        )
        LOGGER.debug(message)
        if (!alarmsMuted) {
            alarmsMuted = true
            LOGGER.debug("Trigger ATS - muteAlarm Event dispatcher")
            audioManager.muteAlarm(FeatureType.APPROACH_TO_SILENCE)
        }
    }
}
