/*
 * Listens for ACTION_LOCALE_CHANGED broadcasts only while it has listeners, and passes each such
 * broadcast to every LocaleChangedListener through onLocaleChanged. The registered flag keeps
 * register and unregister calls paired: onFirstListener registers once, and onLastListenerRemoved
 * unregisters and clears the flag even when unregistering throws.
 */
package locale

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.broadcast.ListeningReceiver
import app.display.registerReceiverWithPermission

class LocaleChangedReceiver(private val context: Context) :
    ListeningReceiver<LocaleChangedListener>() {

    /**
     * Tracks registration with context, so repeated calls neither register twice nor unregister a
     * receiver that is not registered.
     */
    private var registered = false

    override fun onFirstListener() {
        logger.debug("register called. isRegistered: $registered")
        if (!registered) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED)
            context.registerReceiverWithPermission(this, intentFilter, null)
            registered = true
        }
    }

    override fun onLastListenerRemoved() {
        if (registered) {
            try {
                logger.debug("LocaleChangedReceiver unregistered")
                context.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                logger.errorWithThrowable("Unable to unregister locale changed receiver", e)
            } finally {
                // Cleared in finally, so a failed unregister still lets the next first listener
                // register again.
                registered = false
            }
        }
    }

    override fun handleIntent(context: Context?, intent: Intent?) {
        // Other actions, and a null intent, fall through with no effect.
        when (intent?.action) {
            Intent.ACTION_LOCALE_CHANGED -> for (task in listeners) {
                task.onLocaleChanged()
            }
        }
    }
}
