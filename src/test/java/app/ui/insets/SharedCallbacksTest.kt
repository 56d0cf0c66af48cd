/*
 * Tests MultiCallback and ClickListener, whose integer kind picks what is done with the owner
 * passed alongside. Kind 4 on a WelvaRelController must update the NOT_STOWED condition in both
 * its sensor tracker and its state machine. Kind 8 on a StowedSensorRegistrar must show a toast
 * with the stowed state. ClickListener kind 27 on an activity must put a LottieFilePickerFragment
 * into content_layout. Kind 22 on that picker must start an openable-file request.
 */
package app.ui.insets

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.stowed.StowedSensorRegistrar
import app.ui.list.LottieFilePickerFragment
import app.valvitia.ConditionKind
import app.valvitia.QuietModeListener
import app.valvitia.WelvaRelController
import com.motorola.actions.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shared callbacks hand a stowed value or a click to the owner their kind names. */
@RunWith(RobolectricTestRunner::class)
class SharedCallbacksTest {

    /**
     * A no-op listener that only satisfies the controller's constructor; the tests read
     * conditions, not quiet-mode calls.
     */
    private val quiet = object : QuietModeListener {
        override fun onLeave() {}
        override fun onEnter() {}
    }

    @Test
    fun stowedValueReachesBothLiftStateMachines() {
        val controller = WelvaRelController(quiet)
        // Both registrations must run before the callback, because the assertions look NOT_STOWED
        // up in each map and !! throws if it is missing.
        controller.sensorTracker.registerConditions()
        controller.stateMachine.registerConditions()
        val callback = MultiCallback(4, controller)

        // 0.0f leaves both conditions fulfilled and 1.0f clears both, so one value reaches both
        // holders.
        callback.accept(0.0f)
        assertTrue(controller.sensorTracker.conditions[ConditionKind.NOT_STOWED]!!.isFulfilled)
        assertTrue(controller.stateMachine.conditions[ConditionKind.NOT_STOWED]!!.isFulfilled)

        callback.accept(1.0f)
        assertFalse(controller.sensorTracker.conditions[ConditionKind.NOT_STOWED]!!.isFulfilled)
        assertFalse(controller.stateMachine.conditions[ConditionKind.NOT_STOWED]!!.isFulfilled)
    }

    @Test
    fun debugToastTellsTheStowedState() {
        val registrar = StowedSensorRegistrar(RuntimeEnvironment.getApplication())
        val callback = MultiCallback(8, registrar)

        callback.accept(1.0f)
        assertEquals("Stowed", ShadowToast.getTextOfLatestToast())
        // A null value shows the same toast as not stowed rather than failing.
        callback.accept(null)
        assertEquals("Not stowed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun debugMenuOpensTheAnimationPickerWhichAsksForAnyOpenableFile() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Gives the click's fragment transaction a container with the id it targets.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.content_layout })

        ClickListener(27, activity).onClick(View(activity))
        // Runs the pending commit and then any posted work, so the lookup sees the picker.
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentById(R.id.content_layout)
        assertTrue(picker is LottieFilePickerFragment)
        // The picker is added to the back stack under the name DebugOptionsFragment.
        assertEquals("DebugOptionsFragment", activity.supportFragmentManager.getBackStackEntryAt(0).name)

        // The picker is passed as owner and the click must start a GET_CONTENT request for any
        // type in the openable category.
        ClickListener(22, picker).onClick(View(activity))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.intent.action.GET_CONTENT", request.intent.action)
        assertEquals("*/*", request.intent.type)
        assertTrue(request.intent.hasCategory("android.intent.category.OPENABLE"))
    }
}
