/*
 * Relays system power connected and disconnected broadcasts to listeners, and stays registered
 * with the constructor context only while listeners exist. onFirstListener registers the filter
 * and onLastListenerRemoved unregisters it. isRegistered keeps the two paired so neither runs
 * twice in a row.
 */
package app.power

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.broadcast.ListeningReceiver
import app.display.registerReceiverWithPermission

private val LOG = valbevex.PowerConnectionLogger.LOG

class PowerConnectionReceiver(private val context: Context) : ListeningReceiver<Any>() {

    private var isRegistered = false

    /**
     * Each pending entry is cast, so it must be a PowerConnectionListener. A null intent or any
     * other action does nothing.
     */
    override fun handleIntent(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                LOG.debug("ACTION_POWER_CONNECTED")
                pending.forEach {
                    (it as PowerConnectionListener).onPowerConnected()
                }
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                val adaptiveChargingWarningTriggered =
                    intent.getBooleanExtra("disabled_by_adaptive_charging", false)
                LOG.debug("ACTION_POWER_DISCONNECTED (byAdaptiveCharging=$adaptiveChargingWarningTriggered)")
                pending.forEach {
                    (it as PowerConnectionListener).onPowerDisconnected(adaptiveChargingWarningTriggered)
                }
            }
        }
    }

    override fun onFirstListener() {
        LOG.debug("register called. isRegistered: $isRegistered")
        if (!isRegistered) {
            LOG.debug("PowerConnectionReceiver registered")
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            context.registerReceiverWithPermission(
                this,
                filter,
                null
            )

            isRegistered = true
        }
    }

    override fun onLastListenerRemoved() {
        if (isRegistered) {
            // Android throws IllegalArgumentException for a receiver that is not registered, and
            // that exception is only logged. The finally block clears the flag in every case, so
            // the next first listener registers again.
            try {
                context.unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                LOG.errorWithThrowable("Unable to unregister power connection receiver", e)
            } finally {
                isRegistered = false
                LOG.debug("PowerConnectionReceiver unregistered")
            }
        }
    }
}
