package app.events

import android.content.BroadcastReceiver
import android.content.Context
import app.broadcast.QueuedBroadcast

// Targets of the library kinds that the decompiler merged into EventHandler (EventHandlerLibraryInternals.kt):
// LocalBroadcastManager's receiver table and its registrations; the library keeps these private,
// nothing in the app creates them.
abstract class ReceiverQueue {
    abstract val lock: Any
    abstract val pending: ArrayList<QueuedBroadcast>
    abstract val context: Context
}

abstract class ReceiverRegistration {
    abstract val disabled: Boolean
    abstract val receiver: BroadcastReceiver
}
