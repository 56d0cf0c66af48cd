/*
 * Keeps a set of shutdown listeners. register and unregister hold the instance lock, so the
 * receiver is registered when the first listener arrives and unregistered when the last one
 * leaves. onReceive copies the set under the same lock and calls the listeners outside it.
 */
package app.shutdown

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.actions.support.AppContextHelper

/**
 * Tells its listeners of ACTION_SHUTDOWN. The receiver is registered while it has at least one
 * listener.
 */
class ShutdownReceiver : BroadcastReceiver() {
    /**
     * A listener added twice is held once, and listeners are told in the order they were first
     * added.
     */
    private val listeners = LinkedHashSet<ShutdownListener>()

    @Synchronized
    fun register(listener: ShutdownListener) {
        // The check comes before the add, so the receiver is registered only when the count goes
        // from zero to one.
        if (listeners.isEmpty()) {
            AppContextHelper.getActionsApplication().registerReceiver(
                this,
                IntentFilter(Intent.ACTION_SHUTDOWN),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
        listeners.add(listener)
    }

    @Synchronized
    fun unregister(listener: ShutdownListener) {
        // Only a removal that empties the set unregisters; removing a listener that is not in the
        // set leaves the registration as it is.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            AppContextHelper.getActionsApplication().unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SHUTDOWN) {
            // Because the copy is made under the lock, a listener may call unregister from
            // onShutdown without changing the set while it is being iterated.
            synchronized(this) { listeners.toList() }.forEach { it.onShutdown() }
        }
    }
}
