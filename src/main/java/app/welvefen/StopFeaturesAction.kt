/*
 * Undoes service startup. It signals BootReceiver and the features initializer and drops the game
 * mode observer. It then unregisters the package status receiver and the display listener, each
 * only if its own flag says it is registered.
 */
package app.welvefen

import android.hardware.display.DisplayManager
import app.actions.support.AppContextHelper
import app.actions.support.PackageStatusReceiver
import com.motorola.actions.core.BootReceiver
import com.motorola.actions.core.welvefen.WelveFen

/**
 * Stops the features and unregisters the observer, the receiver and the display listener.
 */
fun WelveFen.stopFeaturesAction() {
    BootReceiver.onServiceStopped()

    featuresInitializer.notifyFeaturesStopped()
    gameModeActiveStatusObserver.unregisterActiveStatusObserver()

    // Unregister the package status receiver
    val receiver = packageStatusReceiver
    val logger = PackageStatusReceiver.logger
    logger.debug("unregister - mRegistered: ${receiver.mRegistered}")
    // The flag guard stops a second stop call from unregistering the receiver again.
    if (receiver.mRegistered) {
        try {
            AppContextHelper.getAppContext().unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // A receiver the context does not know raises IllegalArgumentException. It is logged
            // rather than thrown.
            logger.errorWithThrowable("Unable to unregister receiver.", e)
        } finally {
            // Reset in finally, so the flag is cleared even when unregistering fails.
            receiver.mRegistered = false
        }
    }

    // Unregister the display listener
    val listener = displayListener
    if (listener.listening) {
        listener.log.debug("Unregistering display listener")
        // The display id is reset to -1 before the listener is detached.
        listener.displayId = -1
        (listener.displayManager.value as DisplayManager?)?.unregisterDisplayListener(listener)
        // Cleared last, so a repeated stop skips this block.
        listener.listening = false
    }
}
