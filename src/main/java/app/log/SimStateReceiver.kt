/*
 * Ties a SIM_STATE_CHANGED broadcast registration to the listener lifecycle of ListeningReceiver.
 * The receiver registers on the first listener and unregisters after the last is removed. When the
 * reported state is "LOADED", it refreshes every queued pending item. The registered flag keeps
 * both lifecycle steps from running twice.
 */
package app.log

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.broadcast.ListeningReceiver
import app.display.registerReceiverWithPermission
import app.log.LoggerProvider.logger as SimLogger
import java.util.concurrent.ConcurrentLinkedQueue

class SimStateReceiver(val context: Context) : ListeningReceiver<Any>() {

    var registered = false

    override fun onFirstListener() {
        if (!registered) {
            context.registerReceiverWithPermission(this,
                IntentFilter("android.intent.action.SIM_STATE_CHANGED"), null)
            registered = true
            SimLogger.debug("Register SimChangedReceiver")
        }
    }

    override fun onLastListenerRemoved() {
        if (registered) {
            try {
                context.unregisterReceiver(this)
                SimLogger.debug("Unregister SimChangedReceiver")
            } catch (e: IllegalArgumentException) {
                SimLogger.errorWithThrowable("Unable to unregister SimChangedReceiver", e)
            } finally {
                // The flag is reset in finally, even when unregister throws
                // IllegalArgumentException, so a later first listener can register again.
                registered = false
            }
        }
    }

    override fun handleIntent(context: Context, intent: Intent?) {
        // A null intent or a missing extra leaves state null, so no refresh runs.
        val state = intent?.extras?.getString("ss")
        SimLogger.debug("onReceive - intent = $intent, state = $state")
        if (state == "LOADED") {
            // The cast requires pending to actually be a ConcurrentLinkedQueue; its iterator is
            // weakly consistent and tolerates concurrent additions.
            for (pendingReceiver in pending as ConcurrentLinkedQueue<Refreshable>) {
                pendingReceiver.refresh()
            }
        }
    }
}
