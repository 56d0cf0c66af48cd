/*
 * Decides whether the attentive display feature has the camera access it needs and, in one path,
 * an overlay window. When the attention service resolves, only that service package's camera
 * permission is checked. Otherwise this app must hold the camera permission itself and be able to
 * draw either a standard or a trusted overlay. Two helpers open the system screens where the user
 * can grant this app's app-details or overlay permissions.
 */
package app.screentimeout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.provider.Settings
import app.actions.support.AppContextHelper
import app.device.Logger2
import app.features.FeatureKey
import motorola.core_services.window.MotoWindowManager

object PermissionChecks {
    @JvmField
    val logger = Logger2(PermissionChecks::class.java, FeatureKey.ATTENTIVE_DISPLAY.logTag)

    @JvmStatic
    fun arePermissionsGranted(): Boolean {
        Binder.restoreCallingIdentity(Binder.clearCallingIdentity())
        val result = if (AttentionServiceUtils.isAttentionServiceAvailable()) {
            val attentionServicePkg = AttentionServiceUtils.packageName
            logger.debug("check if attentionServicePkg : $attentionServicePkg has CAMERA permission")
            // checkPermission returns 0 (PERMISSION_GRANTED) only when the named package holds the
            // permission.
            val result =
                AppContextHelper.getAppContext().packageManager.checkPermission(
                    "android.permission.CAMERA",
                    attentionServicePkg
                ) == 0
            if (!result) {
                logger.debug("$attentionServicePkg missing CAMERA permission")
            }
            result
        } else {
            // The overlay check runs only when the camera permission is granted, because && stops
            // at the first false.
            AppContextHelper.getAppContext().checkSelfPermission(
                "android.permission.CAMERA"
            ) == 0 && canDrawAttentiveOverlay()
        }
        logger.debug("PermissionsCheck - Result - arePermissionsGranted: $result")
        return result
    }

    @JvmStatic
    fun canDrawAttentiveOverlay(): Boolean {
        val canDrawTalriZaOverlay =
            Settings.canDrawOverlays(AppContextHelper.getAppContext()) || canDrawTrustedOverlay()
        // The log line calls both overlay checks again, so the trusted check's own debug messages
        // can appear twice per call.
        logger.debug("Checking overlay permission, canDrawApplicationOverlay = ${Settings.canDrawOverlays(AppContextHelper.getAppContext())}, canDrawTrustedOverlay = ${canDrawTrustedOverlay()}, canDrawTalriZaOverlay = $canDrawTalriZaOverlay")
        return canDrawTalriZaOverlay
    }


    @JvmStatic
    fun canDrawTrustedOverlay() = if (AppContextHelper.getAppContext().checkSelfPermission(
            "com.motorola.permission.INTERNAL_SYSTEM_WINDOW"
        ) == 0) {
        // Holding the permission is not enough: the platform window class must also expose the
        // trusted apps overlay type. Calling its accessor throws NoSuchMethodError on builds that
        // lack it, and that case yields false.
        try {
            MotoWindowManager.LayoutParams.getConstantInt_TYPE_MOTO_TRUSTED_APPS_OVERLAY()
            true
        } catch (e: NoSuchMethodError) {
            logger.debug("OverlayPermission - TrustedOverlay - Missing method for TYPE_MOTO_TRUSTED_APPS_OVERLAY")
            false
        }
    } else {
        logger.debug("OverlayPermission - TrustedOverlay - Missing INTERNAL_SYSTEM_PERMISSION" )
        false
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${activity.packageName}")
        activity.startActivity(intent)
        logger.debug("AppSettings - SettingsOpened - For package ${activity.packageName}")
    }

    @JvmStatic
    fun openOverlaySettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.data = Uri.parse("package:${activity.packageName}")
        activity.startActivity(intent)
        logger.debug("OverlayPermission - SettingsOpened - For package ${activity.packageName}")
    }
}
