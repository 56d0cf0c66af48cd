package app.welvefen

import app.device.UserState
import com.motorola.actions.core.BootReceiver
import com.motorola.actions.core.welvefen.WelveFen

/**
 * Starts the features and registers the receiver and the display listener.
 */
fun WelveFen.startFeaturesAction() {
    BootReceiver.onServiceStarted()

    // In direct boot only the start notice is sent; the update notice and the game mode observer
    // are skipped.
    if (UserState.isUserInDirectBoot()) {
        featuresInitializer.notifyFeaturesStarted()
    } else {
        featuresInitializer.notifyFeaturesUpdated()
        gameModeActiveStatusObserver.registerActiveStatusObserver()
    }

    packageStatusReceiver.register()
    displayListener.register()
}
