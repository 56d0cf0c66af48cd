/*
 * Reacts to user lock, unlock and lid changes by switching the stowed-screenshot listener through
 * the StowedScreenshotController. Unlock refreshes status and registers the listener, and lock
 * unregisters it and resets the LorleLin mode. A lid change reruns one of these two paths
 * according to UserState at that moment.
 */
package app.gesture

import app.actions.support.AppContextHelper
import app.device.BooleanCallback
import app.device.FoldableStateReceiver
import app.device.UserState
import app.provider4.AppComponent
import app.telvolio.LorleLinLog
import app.telvolio.StowedScreenshotController
import screenstate.UserLockListener
import screenstate.UserLockUnlockReceiver
import com.motorola.actions.core.ActionsApplication

class LorleLinUserStateListener(
    val registerInterface: StowedScreenshotController
) : UserLockListener,
    BooleanCallback {

    var lidStateObserver: FoldableStateReceiver? = null
    var deviceStateManager: UserLockUnlockReceiver? = null
    var isUnlocked = false

    init {
        val application = AppContextHelper.getActionsApplication()
        val context = application.getApplicationContext()
        // The receivers are taken from the AppComponent only when the application context is an
        // ActionsApplication; otherwise both fields stay null.
        val actionsApplication = (if (context is ActionsApplication) context else null)
        if (actionsApplication != null) {
            val appComponent = actionsApplication.component as AppComponent

            this.lidStateObserver = appComponent.foldableStateReceiverProvider.get()
            this.deviceStateManager = appComponent.userLockUnlockReceiverProvider.get()
        }
    }

    override fun onUserUnlocked() {
        ControllerLogHolder.LOG.debug("UserUnlocked - Restore - due to screen being unlocked")
        LorleLinLog.LOG.debug("onUserUnlocked")
        registerInterface.updateStatus()
        registerInterface.registerStowedListener()
    }

    override fun onUserLocked() {
        ControllerLogHolder.LOG.debug("UserLocked - Disable - due to screen being locked/off")
        LorleLinLog.LOG.debug("onUserLocked - Quick Screenshot Mode Disabled")
        registerInterface.unregisterStowedListener()
        LorleLinSettings.resetLorleLinMode()
    }

    override fun onResult(lidClosed: Boolean) {
        // The choice depends only on UserState, not on lidClosed, so every lid change replays the
        // full unlock or lock path again.
        if (UserState.isUserUnlocked()) {
            ControllerLogHolder.LOG.debug("LidStateChange - User is unlocked")
            onUserUnlocked()
        } else {
            ControllerLogHolder.LOG.debug("LidStateChange - User is locked")
            onUserLocked()
        }
    }
}
