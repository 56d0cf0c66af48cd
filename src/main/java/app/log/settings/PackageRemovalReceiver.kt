/*
 * Clears the quick capture custom camera app when the stored camera package is uninstalled.
 * QuickCaptureFeatureManager registers this receiver for package removals and owns its registered
 * flag.
 */
package app.log.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import common.MotorolaSettingsManager
import com.motorola.android.provider.MotorolaSettings

class PackageRemovalReceiver : BroadcastReceiver() {

    /**
     * Set and cleared only by QuickCaptureFeatureManager; the receiver itself never reads it.
     */
    var registered: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == null || intent.data == null) return

        // For a data URI such as package:com.example.cam, the scheme specific part is the package
        // name, com.example.cam.
        val receivedPackage = intent.data?.schemeSpecificPart
        val receivedAction = intent.action
        // When no camera package is stored this is null, so any non-empty received package differs
        // from it and the intent is ignored.
        val cameraPackage =
            MotorolaSettings.Secure.getString(context.contentResolver, "quick_capture_selected_camera_app_package")

        SilenceTriggerLogger.logger.debug(
            "CameraAppStatus - IntentReceived: $intent - Package: $receivedPackage, Action: $receivedAction"
        )
        // Only a removal of the stored camera app changes settings. An empty package, any other
        // package, any other action or a removal that is part of an update leaves the setting untouched.
        if (TextUtils.isEmpty(receivedPackage) || receivedPackage != cameraPackage ||
            receivedAction != Intent.ACTION_PACKAGE_REMOVED ||
            intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
        ) {
            SilenceTriggerLogger.logger.debug(
                "CameraAppStatus - IntentIgnored - Package: $receivedPackage does not match selected camera app or action not relevant"
            )
            return
        }
        SilenceTriggerLogger.logger.debug(
            "CameraAppStatus - PackageRemoved - Selected camera app $receivedPackage removed, fallback to default camera"
        )
        MotorolaSettingsManager.setQuickCaptureCustomApp("")
    }
}
