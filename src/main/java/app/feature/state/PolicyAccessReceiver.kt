/*
 * Receives the system broadcast for notification-policy access changes and passes the result to
 * its pending callbacks. The receiver is registered when the first listener arrives and
 * unregistered when the last one leaves, and the registered flag keeps either step from running
 * twice. On each matching broadcast, the current access state is read again instead of being taken
 * from the intent. Every queued callback then receives either onActivate or onDeactivate.
 */
package app.feature.state

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.broadcast.ListeningReceiver
import app.feature.state.FeatureCallback as ListenerCallback
import app.device.NotificationPolicyHelper
import app.display.registerReceiverWithPermission
import java.util.concurrent.ConcurrentLinkedQueue

class PolicyAccessReceiver(private val context: Context) :
    ListeningReceiver<Any>() {
    /**
     * Prevents a second registration, and prevents unregistering a receiver that was never
     * registered.
     */
    var registered: Boolean = false

    override fun handleIntent(context: Context?, intent: Intent?) {
        if (intent != null) {
            if ("android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED" == intent!!.getAction()) {
                val isNotificationPolicyAccessGranted =
                    NotificationPolicyHelper.isNotificationPolicyAccessGranted
                // When access is revoked, every callback is deactivated and the method returns, so
                // no callback receives both calls for one broadcast.
                if (!isNotificationPolicyAccessGranted) {
                    val it: Iterator<ListenerCallback> =
                        (pending as ConcurrentLinkedQueue<ListenerCallback>).iterator()
                    while (it!!.hasNext()) {
                        val listenerCallback = it!!.next()
                        listenerCallback.onDeactivate()
                        ReceiverKeys.LOG.debug("received notification change revoked")
                    }
                    return
                }
                val it2: Iterator<ListenerCallback> =
                    (pending as ConcurrentLinkedQueue<ListenerCallback>).iterator()
                while (it2!!.hasNext()) {
                    val listenerCallback2 = it2!!.next()
                    listenerCallback2.onActivate()
                    ReceiverKeys.LOG.debug("received notification change granted")
                }
            }
        }
    }

    override fun onFirstListener() {
        if (!registered) {
            ReceiverKeys.LOG.debug("Policy access granted changed receiver registered")
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED")
            context.registerReceiverWithPermission(this, intentFilter, null)
            registered = true
        }
    }

    override fun onLastListenerRemoved() {
        if (registered) {
            try {
                context.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                ReceiverKeys.LOG.errorWithThrowable(
                    "Unable to unregister policy access granted changed receiver",
                    e
                )
            } finally {
                ReceiverKeys.LOG.debug("Policy access granted changed receiver unregistered")
                registered = false
            }
        }
    }
}
