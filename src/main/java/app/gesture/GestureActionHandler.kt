package app.gesture

import app.actions.support.AppContextHelper
import app.provider4.AppComponent

/** Registers the shared lock-state action with the user lock receiver while the feature runs. */
class GestureActionHandler(private val action: GestureAction) : LockedStateFeature {
    private val receiver
        get() = (AppContextHelper.getActionsApplication().component as AppComponent).userLockUnlockReceiverProvider.get()

    override fun start() {
        receiver.register(action)
    }

    override fun stop() {
        receiver.unregister(action)
    }
}
