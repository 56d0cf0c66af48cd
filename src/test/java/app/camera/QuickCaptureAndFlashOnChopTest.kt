/*
 * Exercises quick capture and flash on chop under Robolectric, with helpers that register shadow
 * sensors by type, fire one-value sensor events, add shadow cameras with lens facing and flash
 * availability, and pull the next started service of a given class. The feature tests enable a
 * feature through its settings updater, build the service from the intent that enabling started,
 * fire the sensor, and check the started activity or the torch mode. Others click through the
 * settings and configuration screens, send binder transactions to the app action service, drive
 * the package removal receiver and observers, and check discovery eligibility. Robolectric gives
 * each test a new application, but check-in metrics are process-wide, so counts are compared
 * before and after.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import app.action.AppActionStub
import app.action.model.ActionErrors
import app.discovery.chop.ChopTwiceCancelDiscovery
import app.flash.BelneTraFeatureManager
import app.flash.BelneTraSettingsUpdater
import app.invoke.InvokeCallback
import app.invoke.InvokeException
import app.invoke.InvokeResult
import app.log.settings.PackageRemovalReceiver
import app.preferences.PreferenceStore
import app.actions.support.FeatureType
import app.settings.ui.BelneTraVibrationFragment
import app.settings.ui.SettingsFragment
import app.feature.settings.SettingsItem
import com.motorola.actions.ui.configuration.ConfigurationActivity
import com.motorola.actions.ui.configuration.v5.ConfigurationActivityV5
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService
import com.motorola.actions.features.quickcapture.QuickCaptureService
import com.motorola.actions.features.quickcapture.tianxi.TianxiAppActionService
import com.motorola.actions.ui.settings.SettingsActivity
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview
import com.motorola.android.provider.MotorolaSettings
import flashlight.metrics.FlashlightTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import quickcapture.QuickCaptureFragment

/** The jobs of quick capture and flash on chop. */
@RunWith(RobolectricTestRunner::class)
class QuickCaptureAndFlashOnChopTest {
    /**
     * Evaluated on each use, so it always returns the current test's application and the services
     * below come from it.
     */
    private val app: ActionsApplication get() = RuntimeEnvironment.getApplication() as ActionsApplication
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val cameraManager get() = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /**
     * Creates a sensor of the given raw type, registers it with the shadow sensor manager so
     * lookups by type find it, and returns it so a test can fire events from it.
     */
    private fun addSensor(type: Int): Sensor =
        ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    /**
     * Delivers one event with the single value 1 to every listener registered for this sensor;
     * each test fires only after the service under test has been created.
     */
    private fun fire(sensor: Sensor) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(1f)).build()
    )

    /**
     * Only lens facing and flash availability are set; other characteristics stay unset.
     */
    private fun addCamera(id: String, facing: Int, flash: Boolean) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
        shadowOf(cameraManager).addCamera(id, characteristics)
    }

    /** The first start of the service since the last call; other features may have started theirs. */
    private fun startedService(service: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == service.name }

    // Quick capture

    @Test
    fun enablingQuickCaptureStartsItsServiceAndATwistOpensTheChosenCamera() {
        val twist = addSensor(65540)
        // Enabling through the updater queues the service start that the next line takes from the
        // shadow application.
        app.appComponent.quickCaptureSettingsUpdaterProvider.get().setEnabled("m", true)
        val start = startedService(QuickCaptureService::class.java)
        // Set after enabling: activation clears the choice where the carrier offers none.
        MotorolaSettings.Secure.putString(app.contentResolver, "quick_capture_selected_camera_app_package", "com.example.camera")

        // Builds the service from the captured intent and runs onCreate, then onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(QuickCaptureService::class.java, start).create().startCommand(0, 1)
        // The twist makes the service start the camera activity, which Robolectric records instead
        // of launching.
        fire(twist)
        val camera = shadowOf(app).nextStartedActivity
        assertEquals("android.media.action.STILL_IMAGE_CAMERA", camera.action)
        assertEquals("com.example.camera", camera.`package`)
    }

    @Test
    fun theSettingsScreenSavesTheChosenDefaultCamera() {
        // Starts from 0, so the later value 1 can only come from the click.
        MotorolaSettings.Secure.putInt(app.contentResolver, "quick_capture_default_camera", 0)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QuickCaptureFragment()
        // commitNow adds the fragment synchronously, so its views exist before the dropdown is
        // read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // toggle() opens the dropdown so its item views are in itemsContainer.
        val dropDown = fragment.cameraStyleDropDown!!
        dropDown.toggle()
        // The item is picked by its tag of 1 rather than its position; the click must save that
        // value to both the preference store and the vendor secure setting.
        val square = (0 until dropDown.itemsContainer.childCount).map { dropDown.itemsContainer.getChildAt(it) }
            .first { it.tag == 1 }
        square.performClick()
        assertEquals(1, PreferenceStore.getInt(-1, "qc_default_camera"))
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "quick_capture_default_camera", -1))
    }

    @Test
    fun eachHomeRowOpensItsOwnDetailScreenAndQuickCapturesSwitchAndV5PageWork() {
        // With these three sensor types and the flash feature present, the home list is expected
        // to show exactly three rows.
        listOf(65540, 65546, 65554).forEach { addSensor(it) }
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.flash", true)
        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = home.supportFragmentManager.fragments.filterIsInstance<SettingsActivity.SettingsListFragment>().single().view as ListView
        // Clicks each row, builds the detail activity from the intent that click started, and
        // checks its title against the item's titleRes.
        val details = (0 until list.adapter.count).map { position ->
            list.performItemClick(list, position, position.toLong())
            val detail = Robolectric.buildActivity(SettingsDetailV4Activity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertEquals(app.getString((list.adapter.getItem(position) as SettingsItem).titleRes), detail.binding.titleText.text.toString())
            detail
        }
        assertEquals(3, details.size)
        // single throws unless exactly one detail screen has the quick capture configuration.
        val quickCapture = details.single { it.configuration == FeatureType.QUICK_CAPTURE }
        val manager = app.appComponent.quickCaptureFeatureManagerProvider.get()
        val toggle = quickCapture.binding.switchView.findViewById<CompoundButton>(com.motorola.actions.R.id.feature_toggle)!!
        // Quick capture is on until the user turns it off.
        toggle.performClick()
        // Idled after each click so posted work finishes before isEnabled is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.isEnabled())
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isEnabled())

        // Version 5 sends the configuration router on to the V5 page, which the next two builds
        // follow.
        PreferenceStore.putInt(5, "moto_version_key")
        quickCapture.binding.configButton.performClick()
        // The router is only created, which is enough here for it to start the next activity.
        val router = Robolectric.buildActivity(ConfigurationActivity::class.java, shadowOf(quickCapture).nextStartedActivity).create().get()
        val page = Robolectric.buildActivity(ConfigurationActivityV5::class.java, shadowOf(router).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val camera = page.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // The row at position 0 of the camera settings list is expected to save default camera 1
        // to both stores.
        camera.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, PreferenceStore.getInt(-1, "qc_default_camera"))
        assertEquals(1, MotorolaSettings.Secure.getInt(app.contentResolver, "quick_capture_default_camera", -1))
    }

    /**
     * A local binder implementing the callback interface itself, so the service's reply lands in
     * these fields within the same process.
     */
    private class RecordingCallback : Binder(), InvokeCallback {
        var result: InvokeResult? = null
        var error: InvokeException? = null

        init {
            // attachInterface makes queryLocalInterface with this descriptor return this object,
            // so the service side gets the callback itself rather than a proxy.
            attachInterface(this, "com.motorola.actioncore.api.IInvokeCallback")
        }

        override fun asBinder() = this
        override fun onError(invokeException: InvokeException) { error = invokeException }
        override fun onResult(invokeResult: InvokeResult) { result = invokeResult }
        /**
         * State changes are not checked by these tests.
         */
        override fun onStateChanged(state: Int) {}
    }

    /**
     * Writes the parcel in the order the stub reads it: interface token, action, params, callback
     * binder; then rewinds to 0 before transaction code 1.
     */
    private fun invoke(binder: android.os.IBinder, action: String, params: String): RecordingCallback {
        val callback = RecordingCallback()
        val data = Parcel.obtain()
        data.writeInterfaceToken(AppActionStub.DESCRIPTOR)
        data.writeString(action)
        data.writeString(params)
        data.writeStrongBinder(callback)
        data.setDataPosition(0)
        // Flags 0 make a two-way call; the callback fields are read right after it returns.
        binder.transact(1, data, Parcel.obtain(), 0)
        return callback
    }

    @Test
    fun theAppActionServiceSwitchesQuickCaptureAndRejectsAnUnknownAction() {
        addSensor(65540)
        val actionCore = PackageInfo().apply {
            packageName = "com.motorola.actioncore"
            applicationInfo = ApplicationInfo().apply { packageName = "com.motorola.actioncore"; flags = ApplicationInfo.FLAG_SYSTEM }
        }
        // The action core package is installed as a system app before the service is bound.
        shadowOf(app.packageManager).installPackage(actionCore)
        // The IBinder from onBind is driven directly through transact, with no service connection.
        val binder = Robolectric.buildService(TianxiAppActionService::class.java).create().get().onBind(Intent())!!
        val manager = app.appComponent.quickCaptureFeatureManagerProvider.get()

        // Parameters are a JSON list of name and value pairs; status false is expected to leave
        // both featureEnabled and isEnabled false.
        val off = invoke(binder, """{"tag":"quick_capture"}""", """{"parameters":[{"name":"status","value":"false"}]}""")
        assertFalse(manager.featureEnabled)
        assertFalse(manager.isEnabled())
        assertTrue(off.result!!.data.contains(app.getString(com.motorola.actions.R.string.app_action_quick_capture_operation_failed_description)))

        val on = invoke(binder, """{"tag":"quick_capture"}""", """{"parameters":[{"name":"status","value":"true"}]}""")
        assertTrue(manager.featureEnabled)
        assertTrue(manager.isEnabled())
        assertTrue(on.result!!.data.contains(app.getString(com.motorola.actions.R.string.app_action_quick_capture_operation_success_description)))

        // Errors are compared by identity, so the service must hand back these shared ActionErrors
        // instances: an unknown tag gives the format error, an empty parameters list the
        // empty-param error.
        assertSame(ActionErrors.formatActionJsonError, invoke(binder, """{"tag":"torch"}""", "{}").error)
        assertSame(ActionErrors.emptyParamJsonError, invoke(binder, """{"tag":"quick_capture"}""", """{"parameters":[]}""").error)
    }

    @Test
    fun removingTheChosenCameraAppResetsTheChoiceAndTheObserversFollowTheSecureSettings() {
        MotorolaSettings.Secure.putString(app.contentResolver, "quick_capture_selected_camera_app_package", "com.example.camera")
        val receiver = PackageRemovalReceiver()
        // Removing another package leaves the choice as it was.
        receiver.onReceive(app, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")))
        assertEquals("com.example.camera", MotorolaSettings.Secure.getString(app.contentResolver, "quick_capture_selected_camera_app_package"))
        // An update of the chosen app comes as a removal that is replacing it.
        receiver.onReceive(app, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.camera"))
            .putExtra(Intent.EXTRA_REPLACING, true))
        assertEquals("com.example.camera", MotorolaSettings.Secure.getString(app.contentResolver, "quick_capture_selected_camera_app_package"))
        // Only a removal of the chosen package that is not replacing it clears the choice, to an
        // empty string.
        receiver.onReceive(app, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.camera")))
        assertEquals("", MotorolaSettings.Secure.getString(app.contentResolver, "quick_capture_selected_camera_app_package"))

        val observer = app.appComponent.defaultCameraObserverProvider.get()
        // The change is delivered by calling onChange directly after registering.
        observer.register(Any())
        MotorolaSettings.Secure.putInt(app.contentResolver, "quick_capture_default_camera", 5)
        observer.onChange(false)
        // The secure value 5 ends up as 2 in qc_default_camera, so the observer maps the value
        // rather than copying it.
        assertEquals(2, PreferenceStore.getInt(-1, "qc_default_camera"))

        addSensor(65540)
        val manager = app.appComponent.quickCaptureFeatureManagerProvider.get()
        // After initialize the manager follows camera_gesture_disabled: writing 1 and idling the
        // main looper leaves featureEnabled false.
        manager.initialize()
        Settings.Secure.putInt(app.contentResolver, "camera_gesture_disabled", 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.featureEnabled)
    }

    @Test
    fun theCameraPreviewTutorialOpensTheCameraAndFinishesOnItsButton() {
        // A back camera with flash and a front camera without; the preview is expected to pick id
        // 0.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, true)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, false)
        // Camera permission is granted before setup so the preview can open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val preview = Robolectric.buildActivity(QuickCaptureTutorialCameraPreview::class.java).setup().get()
        // The preview starts on the camera whose lens facing is 1 (CameraCharacteristics.LENS_FACING_BACK).
        assertEquals("0", preview.selectedCameraId)
        preview.openCamera()
        // Opening completes through work posted to the main looper, hence the idle before
        // cameraDevice is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", preview.cameraDevice!!.id)

        // A dialog is showing by now; its positive button finishes the preview with RESULT_OK.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(preview.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
    }

    // Flash on chop

    @Test
    fun enablingFlashOnChopStartsItsServiceAndAChopTurnsTheTorchOnThenOff() {
        // The chop sensor, a back camera with flash, the flash system feature and a provisioned
        // device are all set before enabling.
        val chop = addSensor(65546)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, true)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.flash", true)
        Settings.Global.putInt(app.contentResolver, "device_provisioned", 1)
        // Vibration is switched on so the second chop can be checked for a recorded pattern.
        PreferenceStore.putBoolean("actions_foc_vibration", true)

        // A fresh manager: the application's own may have looked up the hardware before this test
        // added it.
        BelneTraSettingsUpdater(BelneTraFeatureManager(app)).setEnabled("m", true)
        val start = startedService(FlashOnChopService::class.java)
        // get() returns the service after onCreate and onStartCommand.
        val service = Robolectric.buildService(FlashOnChopService::class.java, start).create().startCommand(0, 1).get()
        // The camera id is looked up on the manager's init worker thread.
        (service.belneTraManager.initWorker?.thread as android.os.HandlerThread?)?.looper?.let { shadowOf(it).idle() }
        shadowOf(Looper.getMainLooper()).idle()
        // The check-in metrics are process-wide: they keep the preferences of the first application
        // of this JVM, which an earlier test class may have made.
        val counts = FlashlightTimer.getMetrics().preferenceStores.getValue("actions_foc").prefs
        // Read as a baseline, since the process-wide metrics may already hold counts from earlier
        // tests.
        val before = counts.getInt("cc_on_CM", 0)

        // The first chop turns the torch on and adds one to cc_on_CM; the second turns it off.
        fire(chop)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(cameraManager).getTorchMode("0"))
        assertEquals(before + 1, counts.getInt("cc_on_CM", 0))

        fire(chop)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
        assertNotNull(shadowOf(app.getSystemService(android.os.Vibrator::class.java)).pattern)
    }

    @Test
    fun turningFlashOnChopOffWhileTheTorchIsOnTurnsTheTorchOff() {
        val chop = addSensor(65546)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, true)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.flash", true)
        Settings.Global.putInt(app.contentResolver, "device_provisioned", 1)
        Settings.Secure.putInt(app.contentResolver, "user_setup_complete", 1)

        // The updater is kept to turn the feature off later, and the controller to destroy the
        // service.
        val updater = BelneTraSettingsUpdater(BelneTraFeatureManager(app))
        updater.setEnabled("m", true)
        val start = startedService(FlashOnChopService::class.java)
        val controller = Robolectric.buildService(FlashOnChopService::class.java, start).create().startCommand(0, 1)
        (controller.get().belneTraManager.initWorker?.thread as android.os.HandlerThread?)?.looper?.let { shadowOf(it).idle() }
        shadowOf(Looper.getMainLooper()).idle()
        fire(chop)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(cameraManager).getTorchMode("0"))

        // Turning the feature off stops the service.
        updater.setEnabled("m", false)
        // The service is destroyed by hand, and the torch is off once onDestroy has run.
        controller.destroy()
        assertFalse(shadowOf(cameraManager).getTorchMode("0"))
    }

    @Test
    fun theFlashOnChopVibrationChoiceIsSavedAndShownOnTheNextVisit() {
        addSensor(65546)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.flash", true)
        // Set before opening so the page starts with the feature enabled.
        PreferenceStore.putBoolean("actions_foc_enabled", true)
        // Builds a new V5 configuration activity for FLASH_ON_CHOP on each call, so the second
        // call shows the saved value, not a view's leftover state.
        fun open(): BelneTraVibrationFragment {
            val intent = Intent(app, ConfigurationActivityV5::class.java).putExtra("configuration", FeatureType.FLASH_ON_CHOP.ordinal)
            val activity = Robolectric.buildActivity(ConfigurationActivityV5::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.filterIsInstance<BelneTraVibrationFragment>().single()
        }

        val first = open()
        // Vibration starts checked; one click unchecks it and stores false.
        assertTrue(first.vibrationSwitch!!.isChecked)
        first.vibrationSwitch!!.performClick()
        // The read defaults to true, so false can only come from the click.
        assertFalse(PreferenceStore.getBoolean("actions_foc_vibration", true))
        assertFalse(open().vibrationSwitch!!.isChecked)
    }

    @Test
    fun theChopTwiceCardIsOfferedOnlyWhileFlashOnChopIsReadyAndNotCompleted() {
        // No chop sensor yet, so the card is not eligible.
        val withoutSensor = ChopTwiceCancelDiscovery().apply { belneTraFeatureManager = BelneTraFeatureManager(app) }
        assertFalse(withoutSensor.isEligible())

        addSensor(65546)
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.flash", true)
        // A new manager is built after the hardware is added, so it sees the sensor and flash.
        val ready = ChopTwiceCancelDiscovery().apply { belneTraFeatureManager = BelneTraFeatureManager(app) }
        assertTrue(ready.isEligible())
        // Once the card is recorded as cancelled, it is no longer eligible even with the hardware
        // ready.
        PreferenceStore.putBoolean("choptwice_discovery_cancel", true)
        assertFalse(ready.isEligible())
    }
}
