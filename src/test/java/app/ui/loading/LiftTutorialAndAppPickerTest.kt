// TutorialEffect takes kotlinx.coroutines' ContextScope, which the library keeps internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.loading

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.hardware.SensorManager
import android.os.Looper
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.ViewModelProvider
import app.belnetra.tutorial.TorchOffTutorialPage
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConfigurationSelectAppsActivityV5
import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.internal.ContextScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** The lift-to-silence tutorial's steps, the torch tutorial page's receiver and the LorleLin app picker. */
@RunWith(RobolectricTestRunner::class)
class LiftTutorialAndAppPickerTest {
    /**
     * The cast throws if the Robolectric application is not an ActionsApplication.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    /**
     * Advances the main looper by whole seconds, which lets the tests step over the one-second and
     * eight-second delays the flows schedule.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun layingThePhoneFlatInTheTutorialStartsTheDemoCallWithTheServiceInTutorialMode() {
        val sensorManager = app.getSystemService(SensorManager::class.java)
        // Both sensor types are added to the shadow SensorManager before anything registers for
        // them. Events are sent only from the sensor kept as flatUp.
        val flatUp = ShadowSensor.newInstance(65537).also { shadowOf(sensorManager).addSensor(it) }
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65538))
        // The controller is kept so the test can drive the screen's later lifecycle steps.
        val screen = Robolectric.buildActivity(WelvaRelTutorialV4Activity::class.java).setup()
        val activity = screen.get()
        idleFor(1)
        // Scoped to the activity, ViewModelProvider returns the same TutorialViewModel instance
        // the screen uses.
        val viewModel = ViewModelProvider(activity)[TutorialViewModel::class.java]
        assertEquals(LiftState.INTRO, viewModel.step)
        val flat = SensorEventBuilder.newBuilder().setSensor(flatUp).setValues(floatArrayOf(1f)).setTimestamp(1L).build()
        // A single event with value 1f moves the step from INTRO to RING and starts the service
        // with the tutorial_lts extra set.
        shadowOf(sensorManager).sendSensorEventToListeners(flat, flatUp)
        idleFor(1)
        assertEquals(LiftState.RING, viewModel.step)
        // nextStartedService returns the oldest started-service intent not yet read.
        val started = shadowOf(app).nextStartedService
        assertEquals(LiftToSilenceService::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("tutorial_lts", false))
        // Closed, the screen's Compose state writes stop, and none is left queued behind the sandbox's
        // shared Compose dispatcher for a later test's screen.
        screen.pause().stop().destroy()
        // Idling after destroy runs anything the teardown posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theTutorialKeepsTheScreenOnAgainWhenTheUserComesBackToIt() {
        val sensorManager = app.getSystemService(SensorManager::class.java)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65537))
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65538))
        val screen = Robolectric.buildActivity(WelvaRelTutorialV4Activity::class.java).setup()
        idleFor(1)
        // Pausing and then resuming checks that the keep-screen-on flag is set again on resume,
        // not only at launch.
        screen.pause().resume()
        val flags = screen.get().window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFlatFaceUpSensorReachesItsStateAndUnregisteringStopsIt() {
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val flatUp = ShadowSensor.newInstance(65537).also { shadowOf(sensorManager).addSensor(it) }
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(65538))
        // The view model is built without an activity. registerSensors must run before the event
        // is sent so its listener is among the shadow's listeners.
        val viewModel = TutorialViewModel()
        viewModel.registerSensors()
        val flat = SensorEventBuilder.newBuilder().setSensor(flatUp).setValues(floatArrayOf(1f)).setTimestamp(1L).build()
        shadowOf(sensorManager).sendSensorEventToListeners(flat, flatUp)
        // Idling runs whatever the listener posted before torchOn is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.torchOn.value)
        viewModel.unregisterSensors()
        // Only sensorListener2 is checked after unregistering.
        assertFalse(shadowOf(sensorManager).hasListener(viewModel.sensorListener2))
    }

    @Test
    fun theRingingStepRunsTheServiceInTutorialModeAndFailsWithoutALiftInEightSeconds() {
        val viewModel = TutorialViewModel()
        viewModel.step = LiftState.RING
        // The effect runs outside any composition. With the step at RING it starts the service at
        // once and times the step: after 7 s it is still RING, and at 8 s it is FAILURE.
        TutorialEffect(viewModel, MainScope() as ContextScope, 0).invoke(DisposableEffectScope())
        val started = shadowOf(app).nextStartedService
        assertEquals(LiftToSilenceService::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("tutorial_lts", false))
        idleFor(7)
        assertEquals(LiftState.RING, viewModel.step)
        idleFor(1)
        assertEquals(LiftState.FAILURE, viewModel.step)
    }

    @Test
    fun aReportedLiftShowsSuccessOneSecondLater() {
        val viewModel = TutorialViewModel()
        viewModel.step = LiftState.RING
        // The tutorial-state broadcast does not change the step at once; SUCCESS arrives one
        // second later.
        viewModel.receiver.onReceive(app, Intent("com.motorola.actions.lts.SEND_STATE_TUTORIAL"))
        assertEquals(LiftState.RING, viewModel.step)
        idleFor(1)
        assertEquals(LiftState.SUCCESS, viewModel.step)
    }

    @Test
    fun onlyTheTorchOffBroadcastStopsThePageRestartingTheServiceOnPause() {
        val page = TorchOffTutorialPage()
        // The page is used without being attached. TORCH_ON sets finishActivityOnStop, and
        // TORCH_OFF clears it.
        page.torchReceiver.onReceive(app, Intent("com.motorola.ACTION_TUTORIAL_TORCH_ON"))
        assertTrue(page.finishActivityOnStop)
        page.torchReceiver.onReceive(app, Intent("com.motorola.ACTION_TUTORIAL_TORCH_OFF"))
        assertFalse(page.finishActivityOnStop)
    }

    @Test
    fun pickingAnAppReturnsItsPackageAndLauncherActivity() {
        val launcher = ComponentName("com.example.notes", "com.example.notes.MainActivity")
        // Registers an activity with a MAIN and LAUNCHER filter so the picker lists its package.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(
                launcher,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
        }
        val activity = Robolectric.buildActivity(LorleLinConfigurationSelectAppsActivityV5::class.java).setup().get()
        val list = activity.binding.mainListView
        // A RecyclerView binds no rows until it has been measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. The row must also fall inside the 1080 by
        // 2000 bounds.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        // indexOfFirst gives -1 if the package is not listed, which makes the !! lookup fail.
        val row = activity.packages.indexOfFirst { it.packageName == launcher.packageName }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val result = shadowOf(activity)
        // A click sets result code 127, puts the package and activity names in extras, and
        // finishes the picker.
        assertEquals(127, result.resultCode)
        assertEquals("com.example.notes", result.resultIntent.getStringExtra("com.motorola.actions.EXTRA_PACKAGE"))
        assertEquals(launcher.className, result.resultIntent.getStringExtra("com.motorola.actions.EXTRA_ACTIVITY"))
        assertTrue(activity.isFinishing)
    }
}
