package actions.mediacontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

/**
 * Receives the vendor's com.motorola.intent.action.VOLUME_KEY broadcast, sent while music mode is
 * on, with the volume key's KeyEvent in Intent.EXTRA_KEY_EVENT: volume up skips to the next
 * track, volume down to the previous one. registered tracks whether VolumeKeyHandler registered it.
 */
class VolumeEventReceiver(val context: Context, private val mediaKeyDispatcher: MediaKeyDispatcher) : BroadcastReceiver() {
    var registered = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.motorola.intent.action.VOLUME_KEY") return
        @Suppress("DEPRECATION")
        val event = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT) ?: return
        VolumeEventLog.logger.debug("VolumeKey - Received - key code: ${event.keyCode}")
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> mediaKeyDispatcher.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT)
            KeyEvent.KEYCODE_VOLUME_DOWN -> mediaKeyDispatcher.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        }
    }
}
