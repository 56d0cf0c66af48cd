package app.features.lts

import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import app.actions.support.AppContextHelper

/**
 * The demo call of the lift-to-silence tutorial: acquire() starts the device's ringtone, looping,
 * when the ringing step starts or its screen comes back; release() silences it when the lift is
 * reported or the screen pauses. A device without a ringtone stays quiet.
 */
class FeatureLock {
    private val ringtone: Ringtone? by lazy {
        val context = AppContextHelper.getAppContext()
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))?.apply {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            isLooping = true
        }
    }

    /** Starts the ringing unless it is already on, so acquire and release stay paired. */
    fun acquire() {
        val tone = ringtone ?: return
        if (!tone.isPlaying) tone.play()
    }

    fun release() {
        ringtone?.stop()
    }
}
