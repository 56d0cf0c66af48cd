/*
 * Reports the outcome of a keyguard dismiss request back to the activity: success sends true,
 * while cancel or error sends false. Each case then finishes and removes the activity's task, so
 * the activity closes whatever the result.
 */
package app.ui2

import android.app.KeyguardManager

import com.motorola.actions.ui.KeyGuardUnlockActivity

public class KeyguardDismissListener : KeyguardManager.KeyguardDismissCallback {

    @JvmField
    public val activity: KeyGuardUnlockActivity

    public final override fun onDismissCancelled() {
        activity.onRequestedKeyguardUnlockReceiver.notifyResult(false)
        activity.finishAndRemoveTask()
    }

    public final override fun onDismissError() {
        activity.onRequestedKeyguardUnlockReceiver.notifyResult(false)
        activity.finishAndRemoveTask()
    }

    public final override fun onDismissSucceeded() {
        activity.onRequestedKeyguardUnlockReceiver.notifyResult(true)
        activity.finishAndRemoveTask()
    }

    public constructor(activity: KeyGuardUnlockActivity) : super() {
        this.activity = activity
    }
}
