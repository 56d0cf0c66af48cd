/*
 * Tests the display and face features through the app's own dependency graph: the attentive
 * display manager and its settings provider column, the lift to unlock and look and talk handlers,
 * the bypass lock screen row, the Android settings entries, and the attentive display tutorials
 * with their camera demo. Each test reads its objects through the application's appComponent, sets
 * up the device with shadow services, system properties and settings writes, and idles a looper so
 * that posted work and observers run before each assertion. Handlers report to the screen
 * listener, which appends every event to the shared events list. setUp calls removeAll on the face
 * manager wrapper before every test, so enroll in one test does not carry into the next. The three
 * shadow classes at the end act only in tests whose @Config names them.
 */
package app.display

import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.hardware.camera2.impl.CameraDeviceImpl
import android.hardware.camera2.params.Face
import android.os.Handler
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.ui2.FeatureActivity
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.gestures.AndroidSettingsActivityElvaTor
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import com.motorola.actions.ui.tutorial.ad.TourDemoActivity
import com.motorola.actions.ui.tutorialv4.ad.TalriZaTutorialV4Activity
import com.motorola.actions.ui.tutorialv5.talriza.TalriZaTutorialV5Activity
import java.time.Duration
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import android.provider.Settings
import app.actions.support.FeatureType
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureStatus
import app.feature2.SettingsEvent
import app.lorlelin.BypassLockScreenFragment
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.core.settings.contentprovider.ActionsSettingsProvider
import com.motorola.actions.ui.configuration.v4.ConfigurationActivityV4
import com.motorola.android.provider.MotorolaSettings
import handlers.FeatureHandler
import handlers.HandlerEventListener
import motorola.wrap.android.hardware.face.FaceManager_wrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.content.res.Resources
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.shadows.ShadowSystemProperties

/** The display and face jobs besides edge lights. */
@RunWith(RobolectricTestRunner::class)
class DisplayFeaturesTest {
    /**
     * A getter rather than a stored value, so every access returns the application Robolectric
     * created for the current test.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication
    private val handlers get() = app.appComponent.featureHandlersProvider.get()
    private val faces get() = FaceManager_wrap.getInstance(app)

    /** The settings screen's side of a handler: it records the events the handler sends. */
    private val events = mutableListOf<SettingsEvent>()
    /**
     * Passed to handlers through setCallbackHandler; each event is appended in order, so an
     * assertion on events checks both which events were sent and how many.
     */
    private val screen = object : HandlerEventListener {
        override fun onHandlerEvent(event: SettingsEvent) {
            events += event
        }
    }

    /**
     * Runs the tasks already posted to the main looper, so content observers and posted work
     * finish before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        faces.removeAll()
    }

    @Test
    @Config(shadows = [AttentionServiceConfig::class])
    fun attentiveDisplayReportsTheScreenAttentionSettingOnceItsObserverTurnsTheFeatureOn() {
        // A device with a front camera and a product wave.
        ShadowSystemProperties.override("ro.mot.product_wave", "5.2")
        // The front camera feature and the installed attention service are set up before the
        // manager is fetched, because isReady is asserted straight after.
        val packages = shadowOf(app.packageManager)
        packages.setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        // The system's attention service, named by the framework's config_defaultAttentionService.
        val service = ComponentName.unflattenFromString(AttentionServiceConfig.SERVICE)!!
        // The package is flagged FLAG_SYSTEM and its service gets an intent filter for the
        // AttentionService action, so a query for that action resolves to a system component.
        packages.installPackage(PackageInfo().apply {
            packageName = service.packageName
            applicationInfo = ApplicationInfo().apply {
                packageName = service.packageName
                flags = ApplicationInfo.FLAG_SYSTEM
            }
        })
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter("android.service.attention.AttentionService"))
        // Registers the app's settings provider with Robolectric, so content queries on its
        // authority reach it.
        Robolectric.setupContentProvider(ActionsSettingsProvider::class.java)
        val uri = Uri.parse("content://${ActionsSettingsProvider.AUTHORITY}/talriZa")
        // Queries only the enabled column of the talriZa row, fails if there is no first row,
        // returns that row's integer and closes the cursor through use.
        fun enabledColumn(): Int = app.contentResolver.query(uri, arrayOf("enabled"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            it.getInt(0)
        }

        val manager = app.appComponent.talriZaManagerProvider.get()
        assertTrue(manager.isReady())
        // Before initialize, the provider column follows adaptive_sleep directly (1 after writing
        // 1, 0 after writing 0), while isEnabled stays false even after idling.
        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 1)
        idle()
        // Before the feature starts, nothing watches the setting.
        assertFalse(manager.isEnabled())
        assertEquals(1, enabledColumn())
        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 0)
        assertEquals(0, enabledColumn())

        // After initialize, each write of adaptive_sleep followed by idle must move both the
        // column and isEnabled to the written value: 1 gives true, 0 gives false.
        manager.initialize()
        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 1)
        idle()
        assertEquals(1, enabledColumn())
        assertTrue(manager.isEnabled())

        Settings.Secure.putInt(app.contentResolver, "adaptive_sleep", 0)
        idle()
        assertEquals(0, enabledColumn())
        assertFalse(manager.isEnabled())
    }

    @Test
    fun attentiveDisplayAnswersAQueryForTheEnabledColumnBesideAnother() {
        Robolectric.setupContentProvider(ActionsSettingsProvider::class.java)
        val uri = Uri.parse("content://${ActionsSettingsProvider.AUTHORITY}/talriZa")
        // Asks for enabled and then _id; index 0 must still hold the enabled column, which is 0
        // because this test writes no adaptive_sleep value.
        app.contentResolver.query(uri, arrayOf("enabled", "_id"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(0, it.getInt(0))
        }
    }

    /**
     * Turns a face feature on and off through its settings handler: without an enrolled face,
     * turning it on asks for the face dialog and saves nothing.
     */
    private fun assertSavedOnceAFaceIsEnrolled(handler: FeatureHandler, setting: String) {
        // The listener is registered before the first setEnabled, so the dialog request is
        // captured; events must then hold exactly one SHOW_DIALOG and nothing else.
        handler.setCallbackHandler(screen)
        handler.setEnabled(true)
        assertEquals(listOf<SettingsEvent>(FeatureDialogEvent.SHOW_DIALOG), events)
        assertEquals(FeatureStatus.DISABLED, handler.getStatus())

        // Once a face is enrolled, the same call stores 1 under the given setting; the read
        // defaults to 0, so a missing value counts as off.
        faces.enroll()
        handler.setEnabled(true)
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, setting, 0))
        assertEquals(FeatureStatus.ENABLED, handler.getStatus())

        // Turning the feature off is checked only through getStatus; the stored value is not read
        // again.
        handler.setEnabled(false)
        assertEquals(FeatureStatus.DISABLED, handler.getStatus())
    }

    @Test
    fun liftToUnlockIsSavedThroughItsHandlerOnceAFaceIsEnrolled() {
        // The faceunlock system feature and the extra sensor are both set before the shared helper
        // drives the handler.
        shadowOf(app.packageManager).setSystemFeature("com.motorola.faceunlock", true)
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(65556))
        assertSavedOnceAFaceIsEnrolled(handlers.miteTiaHandler, "property_lift_to_unlock")
    }

    @Test
    fun lookAndTalkIsSavedThroughItsHandlerOnceAFaceIsEnrolled() {
        // The product name is overridden before the handler is used, so that handler sees it from
        // its first call.
        ShadowSystemProperties.override("ro.product.name", "leap_g")
        assertSavedOnceAFaceIsEnrolled(handlers.elvaTorHandler, "look_and_talk_enabled")
    }

    @Test
    fun bypassLockScreenRowSavesTheSwitchAndTheScreenReadsItBack() {
        // Builds ConfigurationActivityV4 with the bypass lock screen ordinal as its configuration
        // extra, idles so the fragment is attached, and single() fails unless exactly one
        // BypassLockScreenFragment is present.
        fun open(): BypassLockScreenFragment {
            val intent = Intent(app, ConfigurationActivityV4::class.java)
                .putExtra("configuration", FeatureType.BYPASS_LOCK_SCREEN.ordinal)
            val activity = Robolectric.buildActivity(ConfigurationActivityV4::class.java, intent).setup().get()
            idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<BypassLockScreenFragment>().single()
        }

        val fragment = open()
        assertFalse(fragment.bypassSwitch!!.isChecked)
        // A click on the row's container, not on the switch itself, must store 1 under
        // property_by_pass_lock_screen.
        fragment.container!!.performClick()
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "property_by_pass_lock_screen", 0))
        // A freshly built screen reads the stored value back, so its switch starts checked.
        assertTrue(open().bypassSwitch!!.isChecked)
    }

    @Test
    fun eachAndroidSettingsEntryOpensItsFeaturesScreen() {
        // Resolves every activity that answers the settings action; the count must be exactly 14,
        // so adding or removing such an entry changes this assertion.
        val entries = app.packageManager.queryIntentActivities(Intent("com.android.settings.action.ACTION_SETTINGS"), 0)
        assertEquals(14, entries.size)
        for (entry in entries) {
            // Android takes the entry through its whole start; it hands on to the feature's screen.
            val type = Class.forName(entry.activityInfo.name).asSubclass(FeatureActivity::class.java)
            val shortcut = Robolectric.buildActivity(type).setup().get()
            // Setting up the shortcut starts the next activity, whose "settings" extra must equal
            // the shortcut's feature ordinal; -1 would mean the extra is missing.
            val started = shadowOf(shortcut).nextStartedActivity
            assertEquals(shortcut.feature.ordinal, started.getIntExtra("settings", -1))
            // The started intent is replayed into a detail screen; a non-empty title shows that
            // the feature was resolved, and the entry's class name is the failure message.
            val screen = Robolectric.buildActivity(SettingsDetailV4Activity::class.java, started).setup().get()
            assertTrue(entry.activityInfo.name, screen.binding.titleText.text.isNotEmpty())
        }
    }

    @Test
    fun attentiveDisplaysVersion5TutorialEndsOnItsDonePage() {
        val tutorial = Robolectric.buildActivity(TalriZaTutorialV5Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Maps every attached fragment to its page title; the list must be exactly the version 5
        // title followed by the version 4 done title, so an extra or reordered page fails.
        val titles = tutorial.supportFragmentManager.fragments.map { it.requireView().requireViewById<TextView>(R.id.tutorial_page_title).text.toString() }
        assertEquals(listOf(tutorial.getString(R.string.ad_v5_tutorial_title), tutorial.getString(R.string.ad_v4_done_title)), titles)
    }

    @Test
    @Config(shadows = [CallingThreadCameraDevice::class, IdleCaptureSession::class])
    fun attentiveDisplaysTutorialRunsTheTourDemoWhileTheFrontCameraSeesAFace() {
        // A device with a front camera; attentive display's tutorial (of the version 4 screens) opens with the demo.
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Registers camera id "1" as front facing in the shadow camera manager before the tutorial
        // opens.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", front)
        val tutorial = Robolectric.buildActivity(TalriZaTutorialV4Activity::class.java).setup().get()
        // The tutorial's setup starts the demo; its intent is replayed to build TourDemoActivity,
        // and the controller is kept so the demo can later be paused, stopped and destroyed.
        val demo = Robolectric.buildActivity(TourDemoActivity::class.java, shadowOf(tutorial).nextStartedActivity).setup()
        val detector = demo.get().detector!!
        // The detector opens the front camera and its face session on its own thread.
        val cameraThread = shadowOf(detector.handlerThread.looper)
        // Idles the detector's own looper, so the camera opening and session setup posted there
        // run to completion.
        cameraThread.idle()
        // The camera's frame, as the frame converter keeps it (Robolectric's image reader gives
        // frames without planes), then the face statistics of each capture.
        detector.yuvData = byteArrayOf(0xFF.toByte(), 0xD8.toByte())
        // One face with bounds from (100, 100) to (200, 200) and score 90, reported in SIMPLE face
        // detect mode.
        val face = Face.Builder().setBounds(Rect(100, 100, 200, 200)).setScore(90).build()
        // Calls the detector's capture callback directly with a built TotalCaptureResult, as the
        // camera would after each capture.
        fun faceSeen() = detector.faceCallback.onCaptureCompleted(detector.captureSession,
            detector.requestBuilder.build(), TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.STATISTICS_FACE_DETECT_MODE, CaptureResult.STATISTICS_FACE_DETECT_MODE_SIMPLE)
                .set(CaptureResult.STATISTICS_FACES, arrayOf(face)).build())
        val timer = demo.get().requireViewById<View>(R.id.tour_timer)
        val main = shadowOf(Looper.getMainLooper())

        // With a delay D of, say, 5000 ms: a face, then 4000 ms, and the timer shows; a second
        // face, then 4000 ms more (8000 in all, past D), and it still shows, so each face restarts
        // the wait; 1000 ms more reaches D since the last face and hides it.
        faceSeen()
        main.idleFor(Duration.ofMillis(TourDemoActivity.DEMO_DELAY - 1000))
        assertEquals(View.VISIBLE, timer.visibility)
        faceSeen()
        main.idleFor(Duration.ofMillis(TourDemoActivity.DEMO_DELAY - 1000))
        assertEquals(View.VISIBLE, timer.visibility)
        // No face for the demo's delay ends it.
        main.idleFor(Duration.ofMillis(1000))
        assertEquals(View.GONE, timer.visibility)

        // A camera error ends the demo's screen, and the detector stops with it.
        val session = ReflectionHelpers.getField<CameraCaptureSession.StateCallback>(detector.captureSession, "mStateCallback")
        session.onConfigureFailed(detector.captureSession)
        assertTrue(demo.get().isFinishing)
        // Running the demo through pause, stop and destroy must leave the detector stopped.
        demo.pause().stop().destroy()
        assertTrue(detector.stopped)
    }

    @Test
    fun lookAndTalksSettingsEntryOpensItsSwitchWhichAsksForAFaceThenSavesTheSetting() {
        ShadowSystemProperties.override("ro.product.name", "leap_g")
        // Each call goes through the Android settings shortcut and replays its started intent into
        // a new detail screen, so the switch shows the value stored at that moment.
        fun open(): SettingsDetailV4Activity {
            val shortcut = Robolectric.buildActivity(AndroidSettingsActivityElvaTor::class.java).setup().get()
            return Robolectric.buildActivity(SettingsDetailV4Activity::class.java, shadowOf(shortcut).nextStartedActivity).setup().get()
        }
        fun saved() = MotorolaSettings.Secure.getInt(app.contentResolver, "look_and_talk_enabled", 0)

        val screen = open()
        assertEquals(app.getString(R.string.tutorial_look_and_talk_title), screen.binding.titleText.text.toString())
        // With no face enrolled, a click shows a dialog and leaves look_and_talk_enabled at 0.
        screen.requireViewById<SwitchCompat>(R.id.feature_toggle).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, saved())

        // After enroll, a freshly opened switch stores 1 on its first click and 0 on its second.
        faces.enroll()
        val switch = open().requireViewById<SwitchCompat>(R.id.feature_toggle)
        switch.performClick()
        assertEquals(1, saved())
        switch.performClick()
        assertEquals(0, saved())
    }
}

/** The device's configuration names an attention service (Robolectric's framework names none). */
@Implements(Resources::class)
class AttentionServiceConfig : ShadowResources() {
    /**
     * Robolectric injects the Resources instance this shadow stands behind.
     */
    @RealObject
    private lateinit var real: Resources

    /**
     * Only the entry named config_defaultAttentionService returns SERVICE; any other id goes to
     * the real getString through a direct reflector, which skips this shadow and so does not call
     * back into it.
     */
    @Implementation
    protected fun getString(id: Int): String =
        if (real.getResourceEntryName(id) == "config_defaultAttentionService") SERVICE
        else reflector(ResourcesDirect::class.java, real).getString(id)

    @ForType(Resources::class)
    private interface ResourcesDirect {
        @org.robolectric.util.reflector.Direct
        fun getString(id: Int): String
    }

    companion object {
        /**
         * A flattened component; unflattenFromString expands the leading dot against the package
         * name to give the full class name.
         */
        const val SERVICE = "com.example.attention/.AttentionService"
    }
}

/** Android calls a capture session back on the calling thread's looper when given no handler; Robolectric's camera wants one. */
@Implements(CameraDeviceImpl::class, isInAndroidSdk = false)
class CallingThreadCameraDevice : ShadowCameraDeviceImpl() {
    /**
     * When no handler is given, one is made on the calling thread's looper; the !! throws if that
     * thread has no looper.
     */
    @Implementation
    override fun createCaptureSession(outputs: MutableList<Surface>?, callback: CameraCaptureSession.StateCallback?, handler: Handler?) =
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
}

/** Robolectric's capture session has no captures in flight, so aborting them finds none. */
@Implements(CameraCaptureSessionImpl::class, isInAndroidSdk = false)
class IdleCaptureSession : ShadowCameraCaptureSessionImpl() {
    /**
     * Aborting does nothing and reports no failure to callers that abort captures before closing.
     */
    @Implementation
    protected fun abortCaptures() = Unit
}
