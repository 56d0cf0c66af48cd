package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import app.display.registerReceiverNotExported

/**
 * Registers a receiver for this app's own broadcasts only.
 */
object ReceiverRegistration {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?) {
        context.registerReceiverNotExported(receiver, filter, permission)
    }
}
