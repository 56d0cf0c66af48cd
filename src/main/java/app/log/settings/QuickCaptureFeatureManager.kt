/*
 * Drives the quick capture gesture feature. It reads and writes the camera_gesture_disabled secure
 * setting, starts and stops QuickCaptureService, and tracks a package removal receiver and a
 * setting observer. initialize runs activate and then registers the observer; stop runs deactivate
 * and then unregisters it. The setting stores the enabled state inverted, with 0 meaning enabled,
 * and featureEnabled mirrors it into a FeatureProperty. GestureSettingObserver and
 * QuickCaptureSourceToggle change the state through enable and disable.
 */
package app.log.settings

import actions.support.FeatureHelper
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Settings.Secure
import android.provider.Settings.SettingNotFoundException
import android.util.Log
import app.actions.support.AppContextHelper
import app.actions.support.ToggleController
import app.device.DeviceUtils
import app.device.LogConfig
import app.device.ServiceController
import app.device.GestureSettings as Settings
import app.device.SystemUtils2
import app.display.registerReceiverWithPermission
import app.feature.state.FeatureProperty
import app.searchindex.SystemPropertiesReader
import app.taptap.CardPriorityManager
import com.motorola.actions.features.quickcapture.QuickCaptureService
import common.MotorolaSettingsManager
import logging.LogFormatter
import app.preferences.PreferenceStore
import java.util.Optional

/*
 * This is the main class that manages the QuickCapture feature.
 */
class QuickCaptureFeatureManager(
    private val context: Context,
    cameraObserver: DefaultCameraObserver
) : ToggleController {

    /**
     * Its registered flag is kept up to date here: activate sets it and deactivate resets it.
     */
    private val packageReceiver = PackageRemovalReceiver()
    /**
     * Built before featureEnabledProperty; its constructor already calls isEnabled on this
     * instance.
     */
    private val observer = GestureSettingObserver(context, this)
    /**
     * Starts from the secure setting as read during construction.
     */
    private val featureEnabledProperty = FeatureProperty(isEnabled(), 7, this)
    var featureEnabled: Boolean
        get() = featureEnabledProperty.getValue(this, ::featureEnabled)
        set(value) {
            // isEnabled and the setting observer read this secure setting back.
            Settings.putValue(if (value) 0 else 1, "camera_gesture_disabled")
            // true is stored as 0 and false as 1, the inverse mapping that isEnabled expects.
            featureEnabledProperty.setValue(this, ::featureEnabled, value)
        }

    init {
        cameraObserver.register(this)
    }

    override fun isReady(): Boolean = FeatureHelper.isCameraGestureSupported()

    // The gesture counts as enabled unless the secure setting marks it as disabled.
    override fun isEnabled(): Boolean {
        val logger = Settings.logger
        var value = Optional.empty<Int>()
        try {
            value = Optional.of(
                Secure.getInt(AppContextHelper.getActionsApplication().contentResolver, "camera_gesture_disabled")
            )
            logger.debug("getSecureInt camera_gesture_disabled = ${value.get()}")
        } catch (e: Exception) {
            // Only SettingNotFoundException and SecurityException are swallowed; any other
            // exception propagates to the caller.
            if (e !is SettingNotFoundException && e !is SecurityException) throw e
            if (!LogConfig.isLoggingDisabled) {
                Log.d(logger.tag, logger.format("Exception"), e)
            }
        }
        // A missing or unreadable setting gives 0 and so true. A stored 1 gives false, and any
        // other nonzero value, such as 2, also gives false.
        return value.orElse(0) == 0
    }

    fun disable() {
        VibrationLogger.logger.debug("FeatureAction - Disable - Feature disabled by user.")
        featureEnabled = false
    }

    fun enable() {
        VibrationLogger.logger.debug("FeatureAction - Enable - Feature enabled by user.")
        featureEnabled = true
    }

    override fun activate() {
        VibrationLogger.logger.debug("FeatureLifecycle - Start - Activating Quick Capture feature.")

        // Store the enabled state in the backup preferences if it is missing there.
        if (!PreferenceStore.containsKey("com.motorola.actions_preferences_backup", "actions_qc_enabled")) {
            VibrationLogger.logger.debug("No ACTIONS_QUICK_CAPTURE_ENABLED key")
            // Stores false on devices without camera gesture support, whatever the setting holds.
            PreferenceStore.putBoolean("actions_qc_enabled", FeatureHelper.isCameraGestureSupported() && featureEnabled)
        }

        // Store the default camera in the backup preferences if it is missing there.
        if (QuickCaptureUtils.isChooseCameraAvailable()) {
            // Takes the stored value, or the resource-based index when none is stored, and writes
            // it back only when the backup file lacks the key.
            var defaultCamera = PreferenceStore.getInt(QuickCaptureUtils.getDefaultCameraIndex(), QuickCaptureUtils.LOCAL_DEFAULT_CAMERA)
            if (!PreferenceStore.containsKey("com.motorola.actions_preferences_backup", QuickCaptureUtils.LOCAL_DEFAULT_CAMERA)) {
                PreferenceStore.putInt(defaultCamera, QuickCaptureUtils.LOCAL_DEFAULT_CAMERA)
            }
        }

        if (!QuickCaptureUtils.isCarrierChannelSupported()) {
            // Carriers without camera app selection always use the default camera.
            MotorolaSettingsManager.setQuickCaptureCustomApp("")
        } else if (!packageReceiver.registered) {
            SilenceTriggerLogger.logger.debug(
                "CameraAppStatus - RegisterReceiver - Registering receiver for package removal"
            )
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            intentFilter.addDataScheme("package")
            AppContextHelper.getActionsApplication().registerReceiverWithPermission(packageReceiver, intentFilter, null)
            packageReceiver.registered = true
        } else {
            SilenceTriggerLogger.logger.debug(
                "CameraAppStatus - RegisterReceiver - Receiver already registered, skipping"
            )
        }

        // The service is started only when it is not already running, and the card is removed and
        // re-added only in that case.
        if (FeatureHelper.isCameraGestureSupported() && !DeviceUtils.isServiceRunning(context, QuickCaptureService::class.java)) {
            VibrationLogger.logger.debug("startFeature")
            ServiceController.startServiceSafely(Intent(context, QuickCaptureService::class.java))
            CardPriorityManager.removeCard("card_priority_quick_capture")
            CardPriorityManager.addCard("actionscontainer/quick_capture")
        }
    }

    fun deactivate() {
        VibrationLogger.logger.debug("FeatureLifecycle - Stop - Deactivating Quick Capture feature.")
        // All the work here, including unregistering the package receiver, happens only while the
        // service is running; otherwise the receiver and its flag are left as they are.
        if (FeatureHelper.isCameraGestureSupported() && DeviceUtils.isServiceRunning(context, QuickCaptureService::class.java)) {
            VibrationLogger.logger.debug("stopFeature")
            context.stopService(Intent(context, QuickCaptureService::class.java))
            if (packageReceiver.registered) {
                try {
                    SilenceTriggerLogger.logger.debug("CameraAppStatus - UnregisterReceiver - Unregistering receiver")
                    // Android throws IllegalArgumentException for a receiver that is not
                    // registered. The exception is logged, and finally still resets the flag, so a
                    // later activate registers the receiver again.
                    AppContextHelper.getActionsApplication().unregisterReceiver(packageReceiver)
                } catch (e: IllegalArgumentException) {
                    SilenceTriggerLogger.logger.errorWithThrowable("CameraAppStatus - UnregisterReceiver - Error - Unable to unregister receiver", e)
                } finally {
                    packageReceiver.registered = false
                }
            } else SilenceTriggerLogger.logger.debug("CameraAppStatus - UnregisterReceiver - Receiver not registered, nothing to do")
            CardPriorityManager.removeCard("card_priority_quick_capture")
            CardPriorityManager.addCard("actionscontainer/quick_capture")
        }
    }

    override fun initialize() {
        VibrationLogger.logger.debug("ServiceAction - StartUnlocked - Starting feature from unlocked state.")
        // activate finishes before the observer is registered, so the service and receiver are
        // already set up when the first setting callback can arrive.
        activate()
        observer.register()
    }

    fun startLocked() {}

    override fun stop() {
        VibrationLogger.logger.debug("ServiceAction - Stop - Stopping feature.")
        // Mirrors initialize in the same order: deactivate runs before the observer is detached.
        deactivate()
        observer.unregister()
    }

    fun isGestureSupported(): Boolean = Companion.isGestureSupported()

    companion object {
        // Returns false without WRITE_SECURE_SETTINGS. With the permission,
        // gesture.disable_camera_launch (default true) decides whether the sensor resource
        // matters. If the property is false, the result is true at once. If it is true,
        // config_cameraLaunchGestureSensorType must be present and not -1: an absent resource or
        // -1 gives false, while 5 gives true.
        fun isGestureSupported(): Boolean {
            if (AppContextHelper.getActionsApplication()
                    .checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") != PackageManager.PERMISSION_GRANTED
            ) {
                VibrationLogger.logger.debug("Permission denied - android.permission.WRITE_SECURE_SETTINGS")
                return false
            }
            val disableCameraLaunch = SystemPropertiesReader.getSystemBoolean("gesture.disable_camera_launch", true)
            LogFormatter.logValue("gesture.disable_camera_launch: ", disableCameraLaunch, VibrationLogger.logger)
            if (disableCameraLaunch) {
                val sensorType = SystemUtils2.getIntegerResource("config_cameraLaunchGestureSensorType")
                VibrationLogger.logger.debug("config_cameraLaunchGestureSensorType: $sensorType")
                if (!sensorType.isPresent) return false
                if (sensorType.get() == -1) return false
            }
            return true
        }
    }
}
