// Library code merged into EventHandler: LocalBroadcastManager's delivery of pending broadcasts
// (type 0) and PreferenceFragmentCompat's rebinding of its preference screen (type 1). Nothing in
// the app makes an EventHandler of these types; this stays out of the build (README).
package app.events

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.broadcast.QueuedBroadcast
import app.preferences.PreferenceAdapter
import app.preferences.ScreenAdapter

/**
 * Behaviour depends on type: type 0 casts target to ReceiverQueue, type 1 casts it to
 * ScreenAdapter, and any other type ignores every message.
 */
internal class EventHandlerLibraryInternals(private val target: Any, looper: Looper, private val type: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                // Type 0 handles only what 1 and passes other messages to Handler's default
                // handling.
                if (msg.what != 1) {
                    super.handleMessage(msg)
                    return
                }
                val queue: ReceiverQueue = target as ReceiverQueue
                // Repeats until pending is empty, so broadcasts added while receivers run are
                // delivered within this same message.
                while (true) {
                    val broadcasts: Array<QueuedBroadcast>
                    // Pending is copied and cleared under the lock, and the receivers are then
                    // called outside it, so they run without holding the lock.
                    synchronized(queue.lock) {
                        if (queue.pending.size <= 0) {
                            return
                        }
                        broadcasts = queue.pending.toTypedArray()
                        queue.pending.clear()
                    }
                    for (broadcast in broadcasts) {
                        val registrations = broadcast.registrations as ArrayList<*>
                        for (index in 0 until registrations.size) {
                            val registration = registrations[index] as ReceiverRegistration
                            // Registrations marked disabled are skipped; their receiver is not
                            // called.
                            if (!registration.disabled) {
                                registration.receiver.onReceive(queue.context, broadcast.intent as Intent)
                            }
                        }
                    }
                }
            }
            1 -> {
                // Type 1 drops other what values without calling super.
                if (msg.what != 1) {
                    return
                }
                val adapter: ScreenAdapter = target as ScreenAdapter
                val preferenceScreen = adapter.preferenceManager.preferenceScreen
                // When the manager has no screen yet, nothing is bound.
                if (preferenceScreen != null) {
                    adapter.listView.adapter = PreferenceAdapter(preferenceScreen)
                    preferenceScreen.onAttached()
                    return
                }
                return
            }
        }
    }
}
