/*
 * Handles touches for several screens, with the integer kind picking the behavior and the owner
 * cast to the matching type. The return value decides whether the touch is consumed. The dropdown
 * and list branches return false so the view still processes the event, and the split-screen
 * branch returns what its gesture detector reports. The tutorial and intro branches return true.
 * The tutorial branch times a three-finger hold with a handler, and the list branch postpones a
 * refresh while the user moves over its rows.
 */
package app.ui.insets

import android.view.MotionEvent
import android.view.View
import app.blacklist.AppSelectionFragment
import app.device.BooleanFlag
import app.welvarel.WelvaRelIntroFragment as WelvaRelHost
import app.valvitia.WelvaRelLog
import app.tutorial.BaseFragment
import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity

class TouchListener(
  kind: Int,
  owner: Any?
) : View.OnTouchListener {

  val kind: Int
  val owner: Any?

  init {
    this.kind = kind
    this.owner = owner
  }

  override fun onTouch(v: View, event: MotionEvent): Boolean {
    return when (kind) {
      0 -> {
        val delegate = owner as DropdownDelegate
        // Toggles the dropdown on each finger lift. The recently-toggled flag is cleared first
        // only when the last toggle was more than 300 ms ago or the clock went backwards, and it
        // is set again afterwards. Example: a last toggle at 1000 ms and a lift at 1200 give 200,
        // so toggleDropdown still sees the flag set; a lift at 1400 gives 400 and clears it.
        if (event.action == MotionEvent.ACTION_UP) {
          val elapsed = System.currentTimeMillis() - delegate.lastToggleTime
          if (!(elapsed >= 0L && elapsed <= 300L)) {
            delegate.recentlyToggled = false
          }
          delegate.toggleDropdown()
          delegate.recentlyToggled = true
          delegate.lastToggleTime = System.currentTimeMillis()
        }
        false
      }
      1 -> {
        val tutorialFragment = owner as BaseFragment
        val numPointers = event.pointerCount
        val screenShotRunnable = tutorialFragment.screenShotRunnable
        // More than three pointers block the tutorial, cancel both pending runnables and show a
        // message; the pointer callbacks below are skipped for that event.
        if (numPointers > NO_OF_POINTERS_FOR_SCREENSHOT) {
          tutorialFragment.blocked = true
          tutorialFragment.handler().removeCallbacks(screenShotRunnable)
          tutorialFragment.handler().removeCallbacks(tutorialFragment.runnable)
          tutorialFragment.showMessage(2131952397)
        } else {
          when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> tutorialFragment.onPointerDown(event.pointerCount)
            MotionEvent.ACTION_UP -> tutorialFragment.onPointerUp()
            MotionEvent.ACTION_POINTER_DOWN -> tutorialFragment.onPointerDown(event.pointerCount)
            MotionEvent.ACTION_POINTER_UP -> tutorialFragment.onPointerUp()
          }
          // With exactly three pointers the screenshot runnable is posted 400 ms later, once per
          // hold because pendingTap guards it, and only while the flag is false. Any other count
          // cancels it and clears pendingTap, so lifting a finger before 400 ms stops the
          // screenshot.
          if (event.pointerCount == NO_OF_POINTERS_FOR_SCREENSHOT) {
            if (!tutorialFragment.pendingTap) {
              if (!BooleanFlag.getFlag()) {
                tutorialFragment.handler()
                  .postDelayed(screenShotRunnable, TRIGGER_DELAY.toLong())
              }
              tutorialFragment.pendingTap = true
            }
          } else {
            tutorialFragment.handler().removeCallbacks(screenShotRunnable)
            tutorialFragment.pendingTap = false
          }
        }
        true
      }
      2 -> {
        val tutorialActivity = owner as SplitScreenTutorialActivity
        tutorialActivity.gestureDetector.onTouchEvent(event)
      }
      3 -> {
        val fragment = owner as AppSelectionFragment
        val recyclerView = fragment.appList
        val x = event.x
        val y = event.y
        // Look for the child view under the touch point, topmost first
        var i = recyclerView.childCount - 1
        var child: View?
        while (true) {
          if (i < 0) {
            child = null
            break
          }
          child = recyclerView.getChildAt(i)
          // Translation is added so a row that is moving is hit where it is drawn, not at its
          // layout position.
          val translationX = child.translationX
          val translationY = child.translationY
          if (x >= child.left + translationX && x <= child.right + translationX
            && y >= child.top + translationY && y <= child.bottom + translationY
          ) {
            break
          }
          i--
        }
        // A move over a child hides the add button until 1500 ms after the last move. Returning false
        // lets the list keep scrolling.
        if (child != null && event.action == MotionEvent.ACTION_MOVE) {
          fragment.addButton.hide()
          val handler = fragment.mainHandler
          val runnable = fragment.refreshTask
          // Removing the pending task before posting leaves only one scheduled, so the refresh
          // runs once.
          handler.removeCallbacks(runnable)
          fragment.mainHandler.postDelayed(runnable, 1500L)
        }
        false
      }
      else -> {
        // Every touch, whatever its action, counts as a failure. The result is shown only when the
        // intro fragment's activity is a WelvaRelTutorialActivity. performClick keeps the view's
        // click handling and accessibility events working.
        WelvaRelLog.log.log("UserInteraction - Touch - User touched the screen, showing failure fragment.")
        val hostActivity = (owner as WelvaRelHost).activity
        val tutorialActivity =
          if (hostActivity is WelvaRelTutorialActivity) hostActivity else null
        if (tutorialActivity != null) {
          WelvaRelTutorialActivity.LOG4.log("FragmentTransition - ShowFailureTouch - Initiated")
          tutorialActivity.showResult(false, true)
        }
        v.performClick()
        true
      }
    }
  }

  companion object {
    //Number of pointers required to take a screenshot
    private const val NO_OF_POINTERS_FOR_SCREENSHOT = 3
    /**
     * Delay in milliseconds before the screenshot runnable runs once three pointers are down.
     */
    private const val TRIGGER_DELAY = 400
  }
}
