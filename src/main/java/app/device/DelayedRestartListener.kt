/*
 * Schedules restartRunnable after an animation ends, but only when that run was not cancelled.
 */
package app.device

import android.animation.Animator
import app.compose.view.DispatchRunnable

class DelayedRestartListener(val restartRunnable: DispatchRunnable
) : Animator.AnimatorListener {

    /**
     * Android's Animator calls onAnimationCancel before onAnimationEnd when cancelled, so this
     * flag is what suppresses the post; onAnimationStart clears it for the next run.
     */
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        ClassLog.logger.debug("onAnimationStart")
        cancelled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        ClassLog.logger.debug("onAnimationEnd")
        // Posts restartRunnable to the main looper 2000 ms after each normal end.
        if (!cancelled) {
            AnimationRestartHelper.mainHandler.postDelayed(restartRunnable, 2000)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        ClassLog.logger.debug("onAnimationCancel")
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
        ClassLog.logger.debug("onAnimationRepeat")
    }
}
