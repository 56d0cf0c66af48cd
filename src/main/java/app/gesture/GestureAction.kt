package app.gesture

import app.actions.support.AppContextHelper
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import screenstate.UserLockListener

/**
 * Applies the quick screenshot mode on lock changes: on while the user is unlocked and the feature
 * enabled, off once the device locks.
 */
class GestureAction : UserLockListener {
    override fun onUserUnlocked() {
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        if (component.lorleLinFeatureManagerProvider.get().isEnabled()) {
            LorleLinSettings.LOG.debug("setLorleLinMode 1")
            PreferenceStore.putInt(1, "screenshot_trigger_gesture")
        }
    }

    override fun onUserLocked() {
        LorleLinSettings.resetLorleLinMode()
    }
}
