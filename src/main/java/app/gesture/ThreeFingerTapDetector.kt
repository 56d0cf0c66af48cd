/*
 * Counts quick three-finger taps on both displays. On a fifth tap it opens
 * LorleLinConflictActivity, if the preference, the controller's detector check and the foreground
 * blacklist all allow it. Tap state lives in the shared ThreeFingerGestureController: its pressed
 * flag, tapCount, handler and timeoutRunnable.
 */
package app.gesture

import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import app.actions.support.AppContextHelper
import app.valvitia.SharedHelpers
import app.preferences.PreferenceStore
import app.provider.DisplayTarget
import app.provider.TouchListener
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConflictActivity
import java.util.concurrent.TimeUnit

class ThreeFingerTapDetector(
    val tapCounterState: ThreeFingerGestureController
) : TouchListener {
    var threeFingerDown: Boolean = false
    var downTimeMillis: Long = 0L
    val displayTarget: DisplayTarget = DisplayTarget.BOTH_DISPLAYS

    override fun getGestureDetector(): DisplayTarget {
        return displayTarget
    }

    override fun dispatchTouch(motionEvent: MotionEvent) {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // pointerCount includes the finger just placed, so this fires when the third
                // finger lands, and a fourth finger does not restart the timing.
                if (motionEvent.pointerCount == 3) {
                    ThreeFingerGestureLogHolder.LOG.debug("Three finger action pointer DOWN detected")
                    threeFingerDown = true
                    downTimeMillis = System.currentTimeMillis()
                }
            }
            // ACTION_UP arrives only when the last finger lifts, so a tap is measured from the
            // third finger landing until all fingers are off.
            MotionEvent.ACTION_UP -> {
                if (threeFingerDown) {
                    ThreeFingerGestureLogHolder.LOG.debug("Three finger action pointer UP detected")
                    threeFingerDown = false
                    // The timeout is posted only while pressed is false, so later taps in the same
                    // window do not post it again; pressed is not cleared in this class.
                    if (!tapCounterState.pressed) {
                        tapCounterState.pressed = true
                        val handler = tapCounterState.handlerLazy.value as Handler
                        val toMillis = TimeUnit.SECONDS.toMillis(10L)
                        handler.postDelayed(tapCounterState.timeoutRunnable, toMillis)
                    }
                    // A tap counts when under 400 ms elapse: down at 1000 and up at 1350 counts,
                    // but up at 1450 does not, and a slow tap still starts the timeout.
                    if (System.currentTimeMillis() - downTimeMillis < 400) {
                        tapCounterState.tapCount = tapCounterState.tapCount + 1
                        SharedHelpers.reportIntMessage(
                            "Increased three finger tap counter, current count =  ",
                            tapCounterState.tapCount,
                            ThreeFingerGestureLogHolder.LOG
                        )
                    }

                    // The equality test runs after every three-finger release, whether or not that
                    // release was counted.
                    if (tapCounterState.tapCount == 5
                        && PreferenceStore.getBoolean(
                            "quick_screenshot_do_not_show_conflict_again",
                            true
                        )
                        && ThreeFingerGestureController.isThreeFingerGestureDetectorPresent()
                        && !LorleLinSettings.isForegroundAppBlacklisted()
                    ) {
                        ThreeFingerGestureLogHolder.LOG.debug("Show three finger screenshot conflict dialog")
                        val intent = Intent(
                            AppContextHelper.getActionsApplication(),
                            LorleLinConflictActivity::class.java
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        AppContextHelper.getActionsApplication().startActivity(intent)
                    }
                }
            }
        }
    }
}
