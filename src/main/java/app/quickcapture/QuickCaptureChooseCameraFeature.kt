/*
 * Runs a quick capture discovery experience. When the experience is eligible, a gesture sensor
 * listener is registered; when that sensor turns active, the gesture is reported through
 * QuickCaptureUtils and the experience completes. A second path registers a camera availability
 * callback on a lazily started background thread, but only while isListening is set. onCompleted
 * undoes both registrations and stops the thread.
 */
package app.quickcapture

import actions.support.FeatureHelper
import actions.ConfigItem
import app.actions.listeners.GestureSensorListener
import app.actions.support.AppContextHelper
import app.camera.CameraAvailabilityCallback
import app.device.DeviceUtils
import app.device.Logger2
import app.features.FeatureKey
import app.features.FeatureKey.QUICK_CAPTURE
import app.features.FeatureKey.QUICK_CAPTURE_CHOOSE_CAMERA
import app.log.settings.QuickCaptureFeatureManager
import app.log.settings.QuickCaptureUtils
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.searchindex.SystemPropertiesReader
import android.content.Context
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import discovery.DiscoveryCard
import discovery.DisplayModeMonitor
import discovery.FdnExperience

class QuickCaptureChooseCameraFeature : FdnExperience() {

    lateinit var quickCaptureFeatureManager: QuickCaptureFeatureManager
    /**
     * Null when the service lookup gives no CameraManager, in which case camera callback
     * registration is skipped.
     */
    private val cameraManager: CameraManager? =
        AppContextHelper.getActionsApplication().getSystemService(Context.CAMERA_SERVICE) as? CameraManager
    val sensorManager: SensorManager? =
        AppContextHelper.getActionsApplication().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    val sensorListener = object : GestureSensorListener() {
        // Only a change to active acts. It then reports the gesture and calls onCompleted, which
        // unregisters this same listener.
        override fun handleValueChange(isActiveNow: Boolean) {
            if (isActiveNow) {
                LOG.debug("Detected active change - triggering gesture")
                QuickCaptureUtils.onGestureDetected(QUICK_CAPTURE_CHOOSE_CAMERA, true, cameraManager)
                onCompleted()
            }
        }
    }

    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    var isListening: Boolean = false
    private val availabilityCallback = CameraAvailabilityCallback(1, this)

    fun onSystemCameraAvailable() {
        // Returns early unless isListening is set. It clears the flag below, so later calls
        // return here.
        if (!isListening) {
            return
        }
        // The thread is built once and reused; the handler is made from its looper after start(),
        // when the looper exists.
        if (handlerThread == null) {
            handlerThread = HandlerThread("LTCounterThread").apply {
                start()
                handler = Handler(looper)
            }
        }
        LOG.debug("Registering sensor listener")
        // With a null cameraManager nothing is registered, yet isListening still drops to false.
        cameraManager?.registerAvailabilityCallback(availabilityCallback, handler)
        isListening = false
    }

    init {
        // displayModeMonitor is not declared in this class and is assigned here alongside the
        // feature manager.
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        displayModeMonitor = component.displayModeMonitorProvider.get() as DisplayModeMonitor
        quickCaptureFeatureManager = component.quickCaptureFeatureManagerProvider.get() as QuickCaptureFeatureManager
    }

    override fun getFeatureKey(): FeatureKey {
        return QUICK_CAPTURE_CHOOSE_CAMERA
    }

    override fun createNotification(): DiscoveryCard {
        return ConfigItem(QUICK_CAPTURE_CHOOSE_CAMERA, 8)
    }

    override fun getExperienceKey(): String = "quick_capture_choose_camera_visible"

    override fun getCompletionKey(): String = "quick_capture_choose_camera_cancel"

    override fun isEligible(): Boolean {
        // Fails if the feature manager has not been initialized
        quickCaptureFeatureManager
        // True only when the camera gesture is supported, the experience isn't completed and the
        // system property reads true, which defaults to false when unset.
        val retVal =
            FeatureHelper.isCameraGestureSupported() && !isCompleted &&
            SystemPropertiesReader.getSystemBoolean("ro.mot.popup_device", false)
        // Registration is a side effect of the check, so each eligible call issues another
        // registerListener call.
        if (retVal) {
            // Device-private sensor type
            val sensor = DeviceUtils.getSensor(65540)
            if (sensor != null) {
                // A false return means registration failed; a null sensorManager yields null,
                // which is not logged.
                if (sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI) == false) {
                    LOG.error("Error registering quick capture sensor listener")
                }
            } else {
                LOG.warn("Could not find quick capture sensor")
            }
        }

        return retVal
    }

    override fun handleKey(key: Int): Boolean {
        // The key argument is ignored; the result is true only while the stored counterKey value
        // is 0.
        val counter = PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            Context.MODE_PRIVATE, counterKey
        )
        return counter == 0
    }

    override fun onCompleted() {
        sensorManager?.unregisterListener(sensorListener)
        cameraManager?.unregisterAvailabilityCallback(availabilityCallback)
        // quitSafely lets messages that are already due finish before the looper stops.
        handlerThread?.quitSafely()
    }

    companion object {
        val LOG = Logger2(QuickCaptureChooseCameraFeature::class.java, QUICK_CAPTURE.logTag)
        val TAG: String = "QC." + QuickCaptureChooseCameraFeature::class.java.simpleName
    }
}
