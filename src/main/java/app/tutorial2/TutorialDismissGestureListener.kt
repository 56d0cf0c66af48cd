/*
 * Turns a vertical fling that starts near the split-screen tutorial's dismiss animation into the
 * dismiss step. That step stops the feature if it is not enabled and advances the pager one page
 * after 100 ms. The target band comes from touchStartY and touchStartX, which the page-change
 * listener fills when page 2 is selected; until then, flings are ignored.
 */
package app.tutorial2

import android.view.GestureDetector
import android.view.MotionEvent
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity
import kotlin.math.abs

class TutorialDismissGestureListener(
    val activity: SplitScreenTutorialActivity
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(motionEvent: MotionEvent): Boolean {
        SplitScreenLog.LOG.debug("onDown")
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val distanceY: Float? = e1?.y?.minus(e2.y)
        if (distanceY != null && e1 != null) {
            with(activity) {
                val firstPageHeight = touchStartY ?: return@with
                val lastPageHeight = touchStartX ?: return@with
                // The band is 60 px either side of touchStartY plus 23% of touchStartX, using
                // integer division. For example, 400 and 1000 give a centre of 630, so a start at
                // y 200 (sum 600) falls inside the band (570, 690).
                val minBoundary = (firstPageHeight + (lastPageHeight * 23) / 100 - 60).toFloat()
                val maxBoundary = (firstPageHeight + (lastPageHeight * 23) / 100 + 60).toFloat()

                if (e1.y + firstPageHeight < maxBoundary && e1.y + firstPageHeight > minBoundary) {
                    // Both clauses reduce to a vertical travel of more than 200 px in either
                    // direction.
                    if (distanceY < 0 && abs(distanceY) > 200 || distanceY > 0 && abs(
                            distanceY
                        ) > 200
                    ) {
                        SplitScreenLog.LOG.debug("Tutorial dismiss gesture detected")
                        stopFeatureIfNotEnabled()
                        viewPager?.run {
                            postDelayed(
                                ViewPagerScrollTask(
                                    this,
                                    currentItem + 1,
                                    true
                                ), 100
                            )
                        }
                    }
                }
            }
        }
        return true
    }
}
