/*
 * Tests quick screenshot and swipe to split screen: turning each feature on, the services they
 * start, blocked apps, the conflict dialog, stowing and shutdown, the accessibility service's edge
 * swipe and the split screen tutorial. Touches reach the app through deliver, which reads the
 * GestureInputReceiver held in InputReceiverManager's static inputReceiver field and calls its
 * dispatchInputEvent by reflection, as the input channel would. A service that sets up that
 * receiver, such as LorleLinService or SplitScreenService, is created first in the tests that
 * deliver touches. Started services and activities are read back from the shadow application's
 * queues. Check-in counters are process-wide, so tests compare them before and after an action
 * rather than with fixed values.
 */
package app.gesture

import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import android.view.InputEvent
import android.view.InputEventReceiver
import android.view.MotionEvent
import app.blacklist.BlacklistStore
import app.lorvonia.LorleLinConflictAction
import app.preferences.PreferenceStore
import app.splitscreen.ScreenEdgeDetector
import com.android.systemui.screenshot.ScreenshotInputService
import app.telvolio.StowedScreenshotController
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.lorlelin.service.LorleLinService
import com.motorola.actions.features.lorlelin.service.TakeScreenshotService
import com.motorola.actions.features.splitscreen.SplitScreenService
import com.motorola.actions.features.splitscreen.SplitScreenTutorialReceiver
import com.motorola.actions.features.splitscreen.accessibilityservice.SplitScreenAccessibilityService
import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity
import com.motorola.actions.ui.configuration.ConfigurationActivity
import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConflictActivity
import com.motorola.android.provider.MotorolaSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.input.GestureInputReceiver
import app.provider.InputReceiverManager
import app.settings3.ServiceLocator
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import splitscreen.tutorial.SplitScreenTutorialViewModel
import splitscreen.tutorial.TutorialMode
import java.time.Duration

/** The jobs of quick screenshot and swipe to split screen. */
@RunWith(RobolectricTestRunner::class)
class QuickScreenshotAndSplitScreenTest {
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication

    /**
     * Three pointers at x 100, 150 and 200 with y 300 and ids 0 to 2; the action is
     * ACTION_POINTER_DOWN (5) for pointer index 2, since 2 shl 8 gives 0x200 and ORing gives
     * 0x205.
     */
    private fun threeFingerDown(): MotionEvent {
        val coords = Array(3) { MotionEvent.PointerCoords().apply { x = 100f + it * 50; y = 300f } }
        val props = Array(3) { MotionEvent.PointerProperties().apply { id = it } }
        val action = MotionEvent.ACTION_POINTER_DOWN or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        return MotionEvent.obtain(0, 0, action, 3, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /**
     * The same three pointers, with ACTION_POINTER_UP (6) for pointer index 2, giving 0x206.
     */
    private fun threeFingerUp(): MotionEvent {
        val coords = Array(3) { MotionEvent.PointerCoords().apply { x = 100f + it * 50; y = 300f } }
        val props = Array(3) { MotionEvent.PointerProperties().apply { id = it } }
        val action = MotionEvent.ACTION_POINTER_UP or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        return MotionEvent.obtain(0, 0, action, 3, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    /** Delivers the events to the gesture input receiver that the app built on the monitor's channel, as the channel does. */
    private fun deliver(vararg events: MotionEvent) {
        // get(null) reads a static field; if no receiver has been stored, the cast below fails.
        val receiver = InputReceiverManager::class.java.getDeclaredField("inputReceiver").apply { isAccessible = true }.get(null)
        val dispatch = InputEventReceiver::class.java.getDeclaredMethod("dispatchInputEvent", Int::class.java, InputEvent::class.java)
        dispatch.isAccessible = true
        // Each event's index in the call is passed as its sequence number.
        events.forEachIndexed { seq, event -> dispatch.invoke(receiver as GestureInputReceiver, seq, event) }
    }

    /**
     * The shadow activity manager then reports a single running task whose top activity belongs to
     * the given package.
     */
    private fun setForegroundApp(packageName: String) {
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(packageName, "$packageName.Main") }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(task))
    }

    /** A counter of the process-wide check-in feature that owns the datastore. */
    private fun checkInCounter(datastore: String, key: String): Int =
        ServiceLocator.getSharedInstance().features.mapNotNull { it.datastores[datastore] }.single().prefs.getInt(key, 0)

    @Before
    fun setUp() {
        // Every test starts with device_provisioned at 1.
        Settings.Global.putInt(app.contentResolver, "device_provisioned", 1)
    }

    @Test
    fun enablingQuickScreenshotStartsItsServiceAndAThreeFingerTouchHeldTakesAScreenshot() {
        // Turning the feature on through the analytics provider must start LorleLinService as the
        // next started service.
        app.appComponent.screenshotAnalyticsProvider.get().setEnabled("m", true)
        assertEquals(LorleLinService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Android creates the started service, which registers its gesture detector for the
        // touches that the input monitor's receiver hands on. A short touch takes none.
        val lorleLin = Robolectric.buildService(LorleLinService::class.java).create()
        // Process-wide: a screenshot that another test class took (tap tap's) is counted too.
        val screenshots = checkInCounter("actions_qs", "n_qs")
        // A short touch: three fingers down, then a pointer lifted, then the last finger up; after
        // 400 ms nothing has been started.
        deliver(threeFingerDown(), threeFingerUp(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, 300f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertNull(shadowOf(app).nextStartedService)

        // Three fingers down and held for 400 ms must start TakeScreenshotService with
        // TAKE_SCREENSHOT_ACTION and raise n_qs by exactly one.
        deliver(threeFingerDown())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        lorleLin.destroy()
        val screenshot = shadowOf(app).nextStartedService
        assertEquals(TakeScreenshotService::class.java.name, screenshot.component!!.className)
        assertEquals("TAKE_SCREENSHOT_ACTION", screenshot.action)
        assertEquals(screenshots + 1, checkInCounter("actions_qs", "n_qs"))

        // The service asks SystemUI's screenshot service (the stand-in) for the screenshot.
        val systemUi = ComponentName("com.android.systemui", "com.android.systemui.screenshot.ScreenshotInputService")
        // A bind to the SystemUI component returns the binder of the ScreenshotInputService test
        // class, which records each request it receives.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(systemUi), systemUi, ScreenshotInputService().onBind(Intent())
        )
        // onHandleIntent is protected, so it is called by reflection on this thread rather than
        // through the service's worker.
        val service = Robolectric.buildIntentService(TakeScreenshotService::class.java, screenshot).create().get()
        TakeScreenshotService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, screenshot)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one request must arrive, flagged as a quick screenshot, and the connection must
        // have been unbound once afterwards.
        assertTrue(ScreenshotInputService.requests.single().getBoolean("com.motorola.actions.IS_QUICK_SCREENSHOT_TYPE"))
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun blockedAppsAreSavedAndATouchInABlockedAppTakesNoScreenshot() {
        // Saving one package writes the same string to the preference store and to the secure
        // settings table.
        BlacklistStore.saveBlacklist(setOf("com.example.game"))
        assertEquals("com.example.game", PreferenceStore.getString("actions_quick_screenshot_blocked_apps", null))
        assertEquals("com.example.game", MotorolaSettings.Secure.getString(app.contentResolver, "actions_quick_screenshot_blocked_apps"))

        // With the blocked app in the foreground and the feature on, a held three-finger touch
        // starts no service.
        setForegroundApp("com.example.game")
        PreferenceStore.putBoolean("actions_lorlelin_enabled", true)
        val lorleLin = Robolectric.buildService(LorleLinService::class.java).create()
        deliver(threeFingerDown())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertNull(shadowOf(app).nextStartedService)
        lorleLin.destroy()

        // Saving an empty set must leave the preference absent, so its read returns the null
        // default.
        BlacklistStore.saveBlacklist(emptySet<String>())
        assertNull(PreferenceStore.getString("actions_quick_screenshot_blocked_apps", null))
    }

    @Test
    fun conflictDialogClosesConfiguresAndStopsShowing() {
        val configure = Robolectric.buildActivity(LorleLinConflictActivity::class.java).setup().get()
        // Code 1 must start ConfigurationActivity and finish the dialog's activity; code 2 must
        // store false under the do-not-show key and keep it open; code 0 must then finish it.
        LorleLinConflictAction(configure, 1).invoke()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ConfigurationActivity::class.java.name, next.component!!.className)
        assertTrue(configure.isFinishing)

        val close = Robolectric.buildActivity(LorleLinConflictActivity::class.java).setup().get()
        LorleLinConflictAction(close, 2).invoke()
        // The read defaults to true, so a false result shows that the value was written.
        assertFalse(PreferenceStore.getBoolean("quick_screenshot_do_not_show_conflict_again", true))
        assertFalse(close.isFinishing)
        LorleLinConflictAction(close, 0).invoke()
        assertTrue(close.isFinishing)
    }

    @Test
    fun stowingThePhoneAndShuttingDownTurnQuickScreenshotModeOff() {
        PreferenceStore.putBoolean("actions_lorlelin_enabled", true)
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val stowed = ShadowSensor.newInstance(65539)
        shadowOf(sensorManager).addSensor(stowed)
        val component = app.appComponent
        val controller = StowedScreenshotController(
            component.lorleLinFeatureManagerProvider.get(), component.shutdownReceiverProvider.get()
        )
        // activate must register a listener on the added sensor; the shadow sensor manager
        // delivers events only to registered listeners.
        controller.activate()
        assertTrue(LorleLinSettings.isLorleLinEnabled())

        // An event carrying the value 1 must turn the feature off.
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(stowed).setValues(floatArrayOf(1f)).build()
        )
        assertFalse(LorleLinSettings.isLorleLinEnabled())

        // With 1 stored under screenshot_trigger_gesture, onShutdown must still leave the feature
        // off.
        PreferenceStore.putInt(1, "screenshot_trigger_gesture")
        controller.onShutdown()
        assertFalse(LorleLinSettings.isLorleLinEnabled())
    }

    @Test
    fun enablingSplitScreenAsksForTheAccessibilityServiceThenStartsTheFeature() {
        val toggle = app.appComponent.splitScreenToggleHandlerProvider.get()
        // Without the accessibility service enabled, resolveValue(true) returns 0 and opens the
        // accessibility settings screen.
        assertEquals(0, toggle.resolveValue(true))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)

        val service = ComponentName(app, SplitScreenAccessibilityService::class.java)
        // Once the flattened component is in the enabled list, resolveValue(true) returns 1,
        // stores the preference, starts SplitScreenService and writes 1 to
        // split_screen_gesture_enabled.
        Settings.Secure.putString(app.contentResolver, "enabled_accessibility_services", service.flattenToString())
        assertEquals(1, toggle.resolveValue(true))
        assertTrue(PreferenceStore.getBoolean("split_screen_enabled", false))
        assertEquals(SplitScreenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "split_screen_gesture_enabled", 0))
        // The service, once connected with the feature on, keeps its component.
        ReflectionHelpers.callInstanceMethod<Unit>(Robolectric.buildService(SplitScreenAccessibilityService::class.java).create().get(), "onServiceConnected")
        // After onServiceConnected with the feature on, the service's component must be in the
        // enabled state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(service))
    }

    @Test
    fun edgeSwipeAcrossTheScreenMakesTheAccessibilityServiceToggleSplitScreen() {
        val service = Robolectric.buildService(SplitScreenAccessibilityService::class.java).create().get()
        // startCommand(0, 1) passes no flags and start id 1.
        val splitScreen = Robolectric.buildService(SplitScreenService::class.java).create().startCommand(0, 1)
        val requests = checkInCounter("actions_split_screen", "n_ss_req")
        val metrics = ScreenEdgeDetector().displayMetrics
        // x is a fraction of the display width and y is its vertical middle; on a 1080 pixel wide
        // display, 0.05 is 54 px, 0.3 is 324 px and 0.8 is 864 px.
        fun touch(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, metrics.widthPixels * x, metrics.heightPixels / 2f, 0)
        // A swipe out to 30% of the width and back performs no global action.
        deliver(touch(MotionEvent.ACTION_DOWN, 0.05f), touch(MotionEvent.ACTION_MOVE, 0.3f), touch(MotionEvent.ACTION_UP, 0.05f))
        assertTrue(shadowOf(service).globalActionsPerformed.isEmpty())

        // A swipe out to 80% must toggle split screen and raise n_ss_req by one.
        deliver(touch(MotionEvent.ACTION_DOWN, 0.05f), touch(MotionEvent.ACTION_MOVE, 0.8f), touch(MotionEvent.ACTION_UP, 0.05f))
        assertTrue(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN in shadowOf(service).globalActionsPerformed)
        assertEquals(requests + 1, checkInCounter("actions_split_screen", "n_ss_req"))
        splitScreen.destroy()
    }

    @Test
    fun leavingTheTutorialAtOnceLeavesTheTutorialStateOff() {
        PreferenceStore.putBoolean("split_screen_enabled", false)
        // The tutorial is paused right after resume, and the idle lets its posted work run before
        // the flag is read.
        Robolectric.buildActivity(SplitScreenTutorialV4Activity::class.java).create().start().resume().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(PreferenceStore.getBoolean("splitscreen_tutorial_active", false))
    }

    @Test
    fun tutorialReceiverMovesTheTutorialOnUntilItStops() {
        val viewModel = SplitScreenTutorialViewModel()
        SplitScreenTutorialReceiver().onReceive(app, Intent())
        // An empty intent moves the tutorial to RETURN_TO_FULL_SCREEN.
        assertEquals(TutorialMode.RETURN_TO_FULL_SCREEN, viewModel.modeState.value)

        viewModel.setMode(TutorialMode.GESTURE)
        // Once the tutorial has stopped, the receiver must leave the mode at GESTURE.
        viewModel.onTutorialStopped()
        SplitScreenTutorialReceiver().onReceive(app, Intent())
        assertEquals(TutorialMode.GESTURE, viewModel.modeState.value)
        // The state writes post Compose's snapshot notice to the main looper; Robolectric drops what is
        // left there at the test's end, and Compose, waiting for it, then recomposes no later screen.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
