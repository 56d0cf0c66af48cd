/*
 * Resolves the package of the platform's default attention service once, from the
 * config_defaultAttentionService string resource. It exposes that package for an availability
 * check and for opening the package's app details screen. The value is fixed when the object is
 * initialized, so both methods see the same package. An empty value means no default service was
 * found, and it makes the availability check return false.
 */
package app.screentimeout

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import app.actions.support.AppContextHelper
import app.device.Logger2
import app.device.SystemUtils2
import app.features.FeatureKey

object AttentionServiceUtils {
    @JvmField
    val logger = Logger2(AttentionServiceUtils::class.java, FeatureKey.ATTENTIVE_DISPLAY.logTag)

    @JvmField
    val packageName: String

    /**
     * A flattened name such as com.example.svc/.Impl unflattens to package com.example.svc. A
     * string without a slash gives null, and a missing or empty resource skips parsing; both cases
     * leave the package empty.
     */
    init {
        val attentionServiceConfig =
            SystemUtils2.getStringResource("config_defaultAttentionService").orElse("") as String
        var pkgName = ""
        if (!TextUtils.isEmpty(attentionServiceConfig)) {
            val component = ComponentName.unflattenFromString(attentionServiceConfig)
            logger.debug("getAttentionServicePackageName: component=$component")
            if (component != null) {
                pkgName = component.packageName
            } else {
                logger.debug("AttentionService - GetPackageName - Default service not found")
            }
        } else {
            logger.debug("AttentionService - GetPackageName - Default service not found")
        }
        packageName = pkgName
    }

    @JvmStatic
    fun isAttentionServiceAvailable(): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            logger.debug("AttentionService - AvailabilityCheck - AttentionService package is empty")
            return false
        }
        // 1048576 = PackageManager.MATCH_SYSTEM_ONLY
        val result = AppContextHelper.getAppContext().packageManager.resolveService(
            Intent("android.service.attention.AttentionService").setPackage(
                packageName
            ), 1048576
        )?.serviceInfo != null
        logger.debug("AttentionService - AvailabilityCheck - Is available: $result")
        return result
    }

    @JvmStatic
    fun openAttentionServiceSettings(activity: Activity) {
        // Opens the system app details screen for the resolved attention service package, not for
        // this app.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        activity.startActivity(intent)
        logger.debug("AttentionService - SettingsOpened - Package: $packageName")
    }
}
