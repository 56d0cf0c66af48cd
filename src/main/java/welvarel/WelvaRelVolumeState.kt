/*
 * Mutes the alarm when a quiet state is entered and restores it when the state is left, for
 * lift-to-silence. mIsRestored makes the instrumentation report fire once per enter-and-leave
 * cycle, even if onEnter is called repeatedly.
 */
package welvarel

import app.actions.support.FeatureType
import app.audio.AlarmMuter
import app.device.Logger2
import app.features.FeatureKey
import app.valvitia.QuietModeListener
import app.instrument.LtsInstrumentation
import app.tutorial2.ServiceTask
import com.motorola.actions.features.lifttosilence.LiftToSilenceService

internal class WelvaRelVolumeState(audioManager: AlarmMuter) : QuietModeListener {
    private val mAudioManager: AlarmMuter

    /**
     * Starts true so the first onEnter reports. It is cleared after reporting and set again only
     * by onLeave.
     */
    private var mIsRestored: Boolean = true

    override fun onLeave() {
        log.debug("LeftState - Restoring - Alarm volume restored")
        // Restores the alarm every time, even when LTS was disabled and onEnter muted nothing.
        mAudioManager.restoreAlarm(FeatureType.PICKUP_TO_STOP_RINGING)
        mIsRestored = true
    }

    override fun onEnter() {
        if (LiftToSilenceService.isWelvaRelEnabled()) {
            log.debug("EnteredState - Muting - Alarm volume muted due to LTS")
            mAudioManager.muteAlarm(FeatureType.PICKUP_TO_STOP_RINGING)
            if (mIsRestored) {
                LtsInstrumentation.getWorkerHandler().post(ServiceTask(14))
                LtsInstrumentation.postMessage("lift")
                LtsInstrumentation.reportState()
                mIsRestored = false
            }
        } else {
            log.debug("EnteredState - Skipped - LTS disabled")
        }
    }

    companion object {
        private val log: Logger2 = Logger2(WelvaRelVolumeState::class.java, FeatureKey.PICKUP_TO_STOP_RINGING.tag)
    }

    init {
        mAudioManager = audioManager
    }
}
