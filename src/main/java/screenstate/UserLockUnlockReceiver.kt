/*
 * Turns user-present and screen-off broadcasts into unlock and lock calls on a set of listeners.
 * It keeps the receiver registered with the application context only while the set has members.
 * register and unregister are synchronized on the receiver, and onReceive copies the set under the
 * same lock before calling out.
 */
package screenstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.actions.support.AppContextHelper

/**
 * Tells its listeners when the user unlocks (ACTION_USER_PRESENT) and locks (ACTION_SCREEN_OFF).
 * The receiver is registered while it has at least one listener.
 */
class UserLockUnlockReceiver : BroadcastReceiver() {
    /**
     * Insertion-ordered set, so a listener is held at most once and listeners are called in the
     * order they were added.
     */
    private val listeners = LinkedHashSet<UserLockListener>()

    @Synchronized
    fun register(listener: UserLockListener) {
        // Checked before adding, so the receiver is registered only for the first listener; adding
        // a duplicate to a non-empty set registers nothing.
        if (listeners.isEmpty()) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_USER_PRESENT)
                addAction(Intent.ACTION_SCREEN_OFF)
            }
            AppContextHelper.getActionsApplication().registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        }
        listeners.add(listener)
    }

    @Synchronized
    fun unregister(listener: UserLockListener) {
        // An unknown listener removes nothing and leaves the receiver registered.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            AppContextHelper.getActionsApplication().unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Listeners are called outside the lock, on a snapshot, so one may unregister itself from
        // inside its callback.
        val current = synchronized(this) { listeners.toList() }
        when (intent?.action) {
            Intent.ACTION_USER_PRESENT -> current.forEach { it.onUserUnlocked() }
            Intent.ACTION_SCREEN_OFF -> current.forEach { it.onUserLocked() }
        }
    }
}
