/*
 * Robolectric tests that drive the tutorial screens through their flows and check what the flows
 * leave behind. The quick screenshot fragment gets synthetic multi-finger touches. Pager tutorials
 * are walked with their buttons, and lone tutorial fragments are hosted in a plain activity and
 * finished. The tests then assert the shown fragment, the stored enable-source preferences and
 * whether the activity is finishing. Helpers build the MotionEvents and advance the paused main
 * looper so posted and delayed work runs before each assertion. The last two tests run ServiceTask
 * with several kinds and read the static flags of BootReceiver and LtsInstrumentation straight
 * from those classes.
 */
package app.tutorial

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.actions.support.AppContextHelper
import app.adapter.TutorialFragment
import app.instrument.LtsInstrumentation
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.tutorial2.ServiceTask
import app.tutorial5.BelneTraTutorialFragment
import com.motorola.actions.R
import com.motorola.actions.core.BootReceiver
import com.motorola.actions.ui.tutorial.dalnonor.DalnoNorTutorialActivity
import com.motorola.actions.ui.tutorial.lorleLin.LorleLinTutorialActivity
import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity
import com.motorola.actions.ui.tutorialv4.dalnonor.DalnoNorTutorialActivityV4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tutorials open from their start, advance to their end, and their finish does its work. */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest {

    /**
     * Builds one event carrying `pointers` pointers with ids 0 to n-1, each 50 px right of the
     * last on y 300. For example, 3 pointers sit at x 100, 150 and 200. Times are zero and
     * pressure and size are 1, so only the action and the pointer count vary between calls.
     */
    private fun touch(action: Int, pointers: Int): MotionEvent {
        val properties = Array(pointers) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(pointers) { MotionEvent.PointerCoords().apply { x = 100f + 50f * it; y = 300f } }
        return MotionEvent.obtain(0L, 0L, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * Packs the pointer index into the action's index bits. Index 2 gives ACTION_POINTER_DOWN (5)
     * or (2 shl 8), which is 0x205.
     */
    private fun pointerDown(index: Int) =
        MotionEvent.ACTION_POINTER_DOWN or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

    /**
     * Sends an ACTION_DOWN and then one pointer-down per extra finger, each event carrying every
     * finger placed so far, as a real gesture does. For count 3 that is DOWN with 1 pointer, index
     * 1 with 2 pointers, then index 2 with 3. No UP is ever sent, so the fingers stay held. A
     * count of 1 or less sends only the DOWN.
     */
    private fun fingersDown(view: View, count: Int) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1))
        for (i in 1 until count) {
            view.dispatchTouchEvent(touch(pointerDown(i), i + 1))
        }
    }

    /**
     * Advances the paused main looper by millis and runs every task due by then; the default of 0
     * runs only what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the quick screenshot tutorial and holds [fingers] fingers on it. */
    private fun quickScreenshotTutorial(fingers: Int): Pair<LorleLinTutorialActivity, BaseFragment> {
        // setup() takes the activity from create through resume, so its first tutorial fragment is
        // already in the container.
        val activity = Robolectric.buildActivity(LorleLinTutorialActivity::class.java).setup().get()
        // The cast throws if the container holds any other fragment type.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.lorleLinTutorialContainer) as BaseFragment
        fingersDown(fragment.getContentRootView(), fingers)
        // Advancing 400 ms lets any delayed handling the touches posted run before the caller
        // asserts.
        idle(400)
        return activity to fragment
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists once this returns.
     */
    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun quickScreenshot_threeFingerHoldTakesTheScreenshotAndShowsSuccess() {
        val (activity, fragment) = quickScreenshotTutorial(3)

        assertTrue(fragment.completed)
        // The comparison is by class, not by instance, so a fresh success fragment from
        // getSuccessFragment still matches.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.lorleLinTutorialContainer)!!
        assertEquals(activity.getSuccessFragment().javaClass, shown.javaClass)
    }

    @Test
    fun quickScreenshot_fourFingersAreRefusedWithAHint() {
        val (activity, fragment) = quickScreenshotTutorial(4)

        assertFalse(fragment.completed)
        assertTrue(fragment.blocked)
        // A refused touch replaces the subtitle with the too-many-fingers hint string.
        assertEquals(activity.getString(R.string.quick_screenshot_too_many_fingers), fragment.getSubtitleView().text.toString())
    }

    @Test
    fun pagerTutorial_nextWalksThePagesAndFinishTurnsTheFeatureOn() {
        val activity = Robolectric.buildActivity(DalnoNorTutorialActivity::class.java).setup().get()
        idle()
        val next = activity.findViewById<View>(R.id.tutorial_pager_next)!!
        // Clicks Next pages.size - 1 times to reach the last page, idling after each click so the
        // page change settles; with 3 pages that is 2 clicks, ending on item 2.
        repeat(activity.pages.size - 1) {
            next.performClick()
            idle()
        }
        assertEquals(activity.pages.size - 1, activity.viewPager!!.currentItem)

        // On the last page the same button finishes the tutorial instead of paging.
        next.performClick()

        // No idle precedes these checks, so the preference write and finish() must happen inside
        // the click itself.
        assertEquals("t", PreferenceStore.getString("actions_edge_lights_enable_source", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun v4Tutorial_buttonsWalkThePagesAndFinishCloses() {
        val activity = Robolectric.buildActivity(DalnoNorTutorialActivityV4::class.java).setup().get()
        val binding = activity.binding
        // On page 0 only the secondary button advances; the primary button stays hidden until the
        // last page.
        assertEquals(View.VISIBLE, binding.secondaryButton.visibility)
        assertEquals(View.GONE, binding.primaryButton.visibility)

        binding.secondaryButton.performClick()
        idle()
        assertEquals(1, activity.viewPager2.currentItem)
        assertEquals(View.VISIBLE, binding.tertiaryButton.visibility)

        binding.secondaryButton.performClick()
        idle()
        assertEquals(2, activity.viewPager2.currentItem)
        // On page 2 the primary button replaces the secondary one, and clicking it closes the
        // screen.
        assertEquals(View.VISIBLE, binding.primaryButton.visibility)
        assertEquals(View.GONE, binding.secondaryButton.visibility)

        binding.primaryButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun flashOnChopFinish_turnsTheFeatureOnFromTheTutorial() {
        val activity = host(BelneTraTutorialFragment())

        activity.findViewById<View>(R.id.tutorial_finish_primary)!!.performClick()

        assertEquals("t", PreferenceStore.getString("actions_foc_enable_source", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun liftToSilenceSuccess_turnsTheFeatureOnFromTheTutorial() {
        (AppContextHelper.getActionsApplication().component as AppComponent).ltsSettingsUpdaterProvider.get()
            .setEnabled("m", false)
        // The call above first disables the feature with source "m", so a stored "t" can only come
        // from the tutorial's finish button.
        val activity = Robolectric.buildActivity(WelvaRelTutorialActivity::class.java).setup().get()

        // Idling runs the work showResult posts, so the finish button exists before it is looked
        // up.
        activity.showResult(true, false)
        idle()
        activity.findViewById<View>(R.id.tutorial_finish_primary)!!.performClick()

        assertEquals("t", PreferenceStore.getString("actions_lts_enable_source", null))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tutorialsList_showsTheFourTutorials() {
        val fragment = TutorialFragment()
        host(fragment)

        // The cast requires the fragment's root view to be a ListView.
        assertEquals(4, (fragment.view as ListView).adapter.count)
    }

    @Test
    fun bootstrap_tasksRecordWhichServicesRun() {
        // Order matters: kinds 8 and 9 run only after kinds 5 and 4 have set both flags, so the
        // false results show that running them clears the flags.
        ServiceTask(5).run()
        assertTrue(BootReceiver.isUnlockedServicesStarted)
        ServiceTask(4).run()
        assertTrue(BootReceiver.isLockedServicesStarted)

        ServiceTask(8).run()
        ServiceTask(9).run()
        assertFalse(BootReceiver.isLockedServicesStarted)
        assertFalse(BootReceiver.isUnlockedServicesStarted)
    }

    @Test
    fun ringingReport_isSentOnceAndCleared() {
        // Kind 13 records a report time above zero; kind 11, run after it, resets both the time
        // and the count to 0.
        ServiceTask(13).run()
        assertTrue(LtsInstrumentation.lastReportTime > 0)
        ServiceTask(14).run()

        ServiceTask(11).run()

        assertEquals(0L, LtsInstrumentation.lastReportTime)
        assertEquals(0L, LtsInstrumentation.reportCount)
    }
}
