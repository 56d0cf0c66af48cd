/*
 * Lets one feature at a time silence the alarm stream and restore it later, and tells a set of
 * listeners about alarm playback through one shared playback callback. The callback is registered
 * when the first listener arrives and unregistered when the last one leaves. muteAlarm records who
 * muted and the old volume, and restoreAlarm undoes this only for that same feature.
 */
package app.audio

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.actions.support.FeatureType
import app.valvitia.SharedHelpers

public class AlarmMuter {

    public var audioManager: AudioManager? = null
    public lateinit var playbackCallback: AudioPlaybackConfigCallback
    public lateinit var listeners: LinkedHashSet<AudioListener>
    private var muted: Boolean = false
    private var previousVolume: Int = 0
    private var mutedBy: FeatureType? = null
    // The provider sets these two under these names.
    public var entries: LinkedHashSet<AudioListener> by this::listeners
    public var featureType: FeatureType? by this::mutedBy

    public fun addAudioListener(audioListener: AudioListener) {
        val listners = listeners
        // Checked before the add, so the callback is registered only when the set goes from empty
        // to non-empty; playbackCallback and listeners must be assigned first.
        if (listeners.isEmpty()) {
            audioManager?.registerAudioPlaybackCallback(playbackCallback,
                Handler(Looper.getMainLooper()))
        }
        listners.add(audioListener)
    }

    public fun muteAlarm(featureKey: FeatureType) {
        if (muted) {
            FlashlightController.logger.debug("MuteAlarm - Not muting because alarm is already muted by " + mutedBy + "requested by " + featureKey)
            return
        }
        // With no audio manager nothing is recorded, so muted stays false and a later call can try
        // again.
        audioManager?.let {
            mutedBy = featureKey
            muted = true
            previousVolume = it.getStreamVolume(AudioManager.STREAM_ALARM)
            it.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0)
            FlashlightController.logger.debug("MuteAlarm - Alarm volume muted, previous volume was " + previousVolume + " muted by: " + featureKey + " ")
        }
    }

    public fun removeAudioListener(audioListener: AudioListener) {
        listeners.remove(audioListener)
        if (listeners.isEmpty()) {
            audioManager?.unregisterAudioPlaybackCallback(playbackCallback)
        }
    }

    public fun restoreAlarm(featureKey: FeatureType) {
        // Example: at volume 5, muteAlarm(A) saves 5 and sets 0; a later muteAlarm(B) or
        // restoreAlarm(B) only logs; restoreAlarm(A) sets 5 back and frees the slot.
        if (muted && featureKey == mutedBy) {
            audioManager?.let {
                SharedHelpers.reportIntMessage("RestoreAlarm - Action - Alarm volume restored to ",
                    previousVolume, FlashlightController.logger)
                it.setStreamVolume(AudioManager.STREAM_ALARM, previousVolume, 0)
            }
            mutedBy = FeatureType.NOT_VALID
            muted = false
        } else {
            FlashlightController.logger.debug("RestoreAlarm - Not restoring volume requested by " + featureKey + "muted by: " + mutedBy + " is alarm muted: " + muted)
        }
    }

} // End class AlarmMuter
