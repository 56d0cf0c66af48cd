package app.splitscreen

import app.provider.InputReceiverManager
import screenstate.UserLockListener
import screenstate.UserLockUnlockReceiver

/**
 * Registers the edge gesture receiver while the user is unlocked and removes it on lock, so
 * gestures are ignored while locked.
 */
class UserLockUnlockListener(
    val userLockUnlockReceiver: UserLockUnlockReceiver,
    val splitScreenDoubleCutGestureHandler: ScreenEdgeDetector,
) : UserLockListener {
    var listening = false

    override fun onUserUnlocked() {
        SplitScreenLockLog.LOG.debug("onUserUnlocked")
        InputReceiverManager.instance.registerReceiver(splitScreenDoubleCutGestureHandler.gestureReceiver)
    }

    override fun onUserLocked() {
        SplitScreenLockLog.LOG.debug("onUserLocked")
        InputReceiverManager.instance.unregisterReceiver(splitScreenDoubleCutGestureHandler.gestureReceiver)
    }
}
