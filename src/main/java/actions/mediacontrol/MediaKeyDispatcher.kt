/*
 * Simulates one press of a media key by sending a down event and then an up event through the
 * system AudioManager. The AudioManager is fetched lazily on the first dispatch and reused after
 * that. A gesture broadcast tagged "media_control" follows each press that is sent.
 */
package actions.mediacontrol

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import app.device.DeviceUtils
import app.keys.LazyUtils

class MediaKeyDispatcher(private val context: Context) {
    private val audioManager = LazyUtils.createLazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? }

    fun dispatchMediaKey(keyCode: Int) {
        // With a null AudioManager only the log lines run; no key events and no gesture broadcast
        // are sent.
        if (audioManager.value == null) {
            MediaKeyLog.logger.debug("MediaKeyEvent - Failed - Couldn't dispatch media key event due to null AudioManager")
        }
        MediaKeyLog.logger.debug("MediaKeyEvent - Dispatched - Dispatching media key event for key code: $keyCode")

        audioManager.value?.apply {
            // Down is sent before up so receivers see one complete press.
            dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
            DeviceUtils.sendGestureBroadcast("media_control")
        }
    }

    /** The application context, as SwitchingProvider kind 16 reads it. */
    @JvmField
    val appContext: Context = context
}
