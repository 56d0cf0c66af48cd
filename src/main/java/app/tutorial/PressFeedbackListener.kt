/*
 * Turns touches on a tutorial button into fragment callbacks. The first touch with more than one
 * pointer blocks the fragment, cancels its two pending runnables and shows the dual-press guide.
 * Other events count as presses or releases. The shared TutorialViewState.visible flag pairs each
 * press with a release.
 */
package app.tutorial

import android.view.MotionEvent
import android.view.View
import app.valvitia.SharedHelpers
import com.motorola.actions.R

internal class PressFeedbackListener(
    private val fragment: BaseFragment,
    private val state: TutorialViewState,
) :
    View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Called for every event, before any branch, including events that end up unconsumed.
        view.performClick()
        val fragment = fragment
        val state = state
        var isConsumed = false

        // Once blocked is true, later multi-pointer events skip this branch and are handled as
        // presses or releases.
        if (motionEvent.pointerCount > 1 && !fragment.blocked) {
            fragment.blocked = true
            fragment.handler().removeCallbacks(fragment.screenShotRunnable)
            fragment.handler().removeCallbacks(fragment.runnable)
            fragment.showMessage(R.string.dual_press_guide)
            isConsumed = true
        } else {
            // The visible check stops a second down from reporting a press again before an up.
            if (motionEvent.action == MotionEvent.ACTION_DOWN && !state.visible) {
                SharedHelpers.reportIntMessage("Button press: ", state.imageView.id, fragment.logger())
                state.visible = true
                fragment.onPointerDown(motionEvent.pointerCount)
                isConsumed = true
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                SharedHelpers.reportIntMessage("Button release: ", state.imageView.id, fragment.logger())
                state.visible = false
                fragment.onPointerUp()
                isConsumed = true
            }
        }
        // Other actions, such as ACTION_MOVE, return false.
        return isConsumed
    }
}
