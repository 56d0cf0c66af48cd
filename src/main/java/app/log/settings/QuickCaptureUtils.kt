/*
 * Groups quick capture helpers: resource-based default camera lookups, a carrier channel check,
 * broadcasts to camera apps, and the gesture handler that launches the camera. The object keeps no
 * state besides its constants; every value is read fresh on each call.
 */
package app.log.settings

import android.content.Intent
import android.hardware.camera2.CameraManager
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import com.motorola.android.provider.MotorolaSettings
import app.actions.support.AppContextHelper
import app.device.SystemUtils2
import common.ProductInfoStore
import logging.LogFormatter

object QuickCaptureUtils {
    const val LOCAL_DEFAULT_CAMERA = "qc_default_camera"
    private val CARRIER_CHANNEL_IDS = arrayOf("vzw", "vzw_pre")

    @JvmStatic
    fun getDefaultCameraIndex(): Int {
        // A present resource wins. When it is absent, the fallback is 2 if
        // config_quick_capture_automatic_camera is true and 1 otherwise; a missing boolean
        // resource counts as false.
        return SystemUtils2.getIntegerResource("config_quick_capture_default_camera").let {
            val isAutomaticCameraAvailable =
                SystemUtils2.getBooleanResource("config_quick_capture_automatic_camera").orElse(false) as Boolean
            ChopLogger.logger.debug("isAutomaticCameraAvailable = $isAutomaticCameraAvailable")
            it.orElse(if (isAutomaticCameraAvailable) 2 else 1) as Int
        }
    }

    @JvmStatic
    fun isChooseCameraAvailable(): Boolean {
        // A missing resource falls back to -1 and gives false. A resource value of -1 also gives
        // false, and any other value, such as 0, gives true.
        return (SystemUtils2.getIntegerResource("config_quick_capture_default_camera").orElse(
            -1
        ) != "-1".toInt()).apply {
            LogFormatter.logValue("isChooseCameraAvailable = ", this, ChopLogger.logger)
        }
    }

    fun isCarrierChannelSupported(): Boolean {
        var res = false
        val channelId = ProductInfoStore.getInstance().getString("channel_id")
        ChopLogger.logger.debug("Current product carrier channel id = $channelId")
        // An exact, case-sensitive match against the two ids; a null channel id matches neither
        // and gives false.
        for (CARRIER_CHANNEL_ID in CARRIER_CHANNEL_IDS) {
            if (CARRIER_CHANNEL_ID == channelId) {
                res = true
                break
            }
        }
        return res
    }

    fun sendIntentToCameras(intent: Intent) {
        ChopLogger.logger.debug("sendIntentToCamera - action: ${intent.action}")
        // The same intent object is retargeted and sent twice, so after the call its package is
        // the second one.
        intent.`package` = "com.motorola.cameraone"
        AppContextHelper.getActionsApplication().sendBroadcast(intent)
        intent.`package` = "com.motorola.camera2"
        AppContextHelper.getActionsApplication().sendBroadcast(intent)
    }

    /**
     * A twist: counted for the feature, then the camera app starts (the one chosen in the
     * settings, else the system's); the camera reads its default camera from the secure setting.
     */
    fun onGestureDetected(featureKey: FeatureKey, fromExperience: Boolean, cameraManager: CameraManager?) {
        ChopLogger.logger.debug("onGestureDetected - ${featureKey.tag}, fromExperience = $fromExperience")
        AnalyticsRecorder.getInstance().recordFeatureEvent(featureKey, 0)
        val context = AppContextHelper.getActionsApplication()
        val intent = Intent("android.media.action.STILL_IMAGE_CAMERA")
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val selectedApp = MotorolaSettings.Secure.getString(context.contentResolver, "quick_capture_selected_camera_app_package")
        // A null or empty setting leaves the intent without a package, so the system resolves
        // which app handles it.
        if (!selectedApp.isNullOrEmpty()) {
            intent.`package` = selectedApp
        }
        context.startActivity(intent)
    }
}
