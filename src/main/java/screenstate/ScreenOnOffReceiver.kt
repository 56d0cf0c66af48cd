/*
 * Fans out screen on and off broadcasts to a list of callbacks, keeping itself registered with the
 * context only while that list is non-empty. register and unregister change the list and switch
 * the receiver at its first and last entry, and onReceive walks a copy of the list.
 */
package screenstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Hands the screen on/off broadcasts to the registered callbacks. The broadcast receiver is
 * registered with the first callback and unregistered with the last.
 */
class ScreenOnOffReceiver(private val context: Context) : BroadcastReceiver() {
    private val callbacks = mutableListOf<ScreenStateCallbacks>()

    fun register(callback: ScreenStateCallbacks) {
        // A callback already in the list is ignored, so it is told once per broadcast.
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
        // A size of 1 right after adding means the list was empty, so the receiver is registered
        // only with the first callback.
        if (callbacks.size == 1) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
            }
            context.registerReceiver(this, filter)
        }
    }

    fun unregister(callback: ScreenStateCallbacks) {
        // remove returns false for an unknown callback, so the receiver stays registered.
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The loop runs over a copy, so a callback may register or unregister during dispatch.
        for (callback in callbacks.toList()) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> callback.onScreenOn()
                Intent.ACTION_SCREEN_OFF -> callback.onScreenOff()
            }
        }
    }
}
