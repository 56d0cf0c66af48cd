/*
 * Ties the edge gesture listener to the user's lock state. The listener is registered with
 * InputReceiverManager when the user unlocks and removed when the user locks, so the handler
 * receives input between an unlock and the next lock.
 */
package app.splitscreen

import app.provider.InputReceiverManager
import screenstate.UserLockListener
import screenstate.UserLockUnlockReceiver

class UserLockUnlockListener(
    val userLockUnlockReceiver: UserLockUnlockReceiver,
    val splitScreenDoubleCutGestureHandler: ScreenEdgeDetector,
) : UserLockListener {
    var listening = false

    override fun onUserUnlocked() {
        MiscLogHolder.log.debug("onUserUnlocked")
        InputReceiverManager.addListener(splitScreenDoubleCutGestureHandler.gestureListener)
    }

    override fun onUserLocked() {
        MiscLogHolder.log.debug("onUserLocked")
        InputReceiverManager.removeListener(splitScreenDoubleCutGestureHandler.gestureListener)
    }
}
