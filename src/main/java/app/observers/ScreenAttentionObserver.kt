/*
 * Watches the secure adaptive_sleep setting and, on each change, maps the status from
 * LazyUtils.getNorreTecStatus() onto the listeners' enabled state. Status 0 disables and 1 enables
 * each listener, while other values are only logged.
 */
package app.observers

import android.content.Context
import android.provider.Settings
import app.broadcast.ObserverBase
import app.keys.LazyUtils
import app.attentive.TalriZaManager as AttentiveDisplayManager

class ScreenAttentionObserver(private val context: Context) : ObserverBase() {
    private var registered = false

    override fun onFirstRegistered() {
        if (registered) return

        val uri = Settings.Secure.getUriFor("adaptive_sleep")
        if (uri != null) {
            context.contentResolver.registerContentObserver(uri, false, this)
            registered = true
            logger.debug("ScreenAttentionObserver registered")
        } else {
            logger.debug("ScreenAttentionObserver not registered because URI is null")
        }
    }

    override fun onChange(selfChange: Boolean) {
        // The status is fetched and logged once per listener, and each listener is cast to
        // TalriZaManager, so any other listener type throws a ClassCastException.
        listeners.forEach { listener ->
            val status = LazyUtils.getNorreTecStatus()
            val message = "ScreenAttentionToggle - StatusChange - New status: $status"
            AttentiveDisplayManager.logger.debug(message)

            when (status) {
                0 -> (listener as AttentiveDisplayManager).setEnabled(false)
                1 -> (listener as AttentiveDisplayManager).setEnabled(true)
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
