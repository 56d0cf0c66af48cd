/*
 * Queued handlers live in the listener list of ListeningReceiver, and enqueue only adds to it. The
 * broadcast receiver is registered in onFirstListener and removed in onLastListenerRemoved.
 * handleIntent passes each ACTION_USER_PRESENT broadcast on to every handler queued at that
 * moment.
 */
package app.features

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.broadcast.ListeningReceiver
import app.display.registerReceiverNotExported
import featurediscovery.FeatureDiscoveryHandler

/**
 * Tells the discovery experiences queued here each time the user unlocks the device; it listens
 * for ACTION_USER_PRESENT only while one is queued.
 */
class UserUnlockReceiverHolder(private val context: Context) : ListeningReceiver<FeatureDiscoveryHandler>() {
    /**
     * Guards both hooks, so the receiver is registered at most once and unregistered only after a
     * registration, since unregisterReceiver throws for a receiver that is not registered.
     */
    private var registered = false

    fun enqueue(handler: FeatureDiscoveryHandler) = register(handler)

    override fun onFirstListener() {
        if (!registered) {
            context.registerReceiverNotExported(this, IntentFilter(Intent.ACTION_USER_PRESENT), null)
            registered = true
        }
    }

    override fun onLastListenerRemoved() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun handleIntent(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_USER_PRESENT) {
            // Walks a copy, so a handler that removes itself inside onUserUnlocked does not
            // disturb the loop.
            for (handler in listeners.toList()) {
                handler.onUserUnlocked()
            }
        }
    }
}
