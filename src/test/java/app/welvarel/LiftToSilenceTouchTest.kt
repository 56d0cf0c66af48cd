/*
 * Builds the tutorial activity, touches its intro fragment's view once, and checks that the
 * fragment under the "fragment" tag becomes a result fragment whose "result" argument is 2.
 */
package app.welvarel

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Touching the screen while the lift to silence test runs fails the test. */
@RunWith(RobolectricTestRunner::class)
class LiftToSilenceTouchTest {

    @Test
    fun touchOnTheIntroPageShowsTheFailureResult() {
        val activity = Robolectric.buildActivity(WelvaRelTutorialActivity::class.java).setup().get()
        val intro = activity.supportFragmentManager.findFragmentByTag("fragment")
        assertTrue(intro is WelvaRelIntroFragment)

        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at (10, 10) is sent, with no up event after it.
        intro!!.requireView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Running the main looper lets any fragment transaction posted by the touch complete
        // before the tag is looked up again.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.findFragmentByTag("fragment")
        assertTrue(shown is WelvaRelResultFragment)
        assertEquals(2, shown!!.requireArguments().getInt("result"))
    }
}
