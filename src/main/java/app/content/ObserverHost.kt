/*
 * Bundles a Context with an untyped listener list, an optional SettingsContentObserver and a
 * MessageHandler that holds this host only through a WeakReference.
 */
package app.content

import android.content.Context
import app.actions.listeners.MessageHandler
import app.compose.view.SettingsContentObserver
import java.lang.ref.WeakReference
import java.util.ArrayList

class ObserverHost(val context: Context) {
    val listeners = ArrayList<Any?>()
    val handler = MessageHandler(WeakReference(this))
    var observer: SettingsContentObserver? = null
}
