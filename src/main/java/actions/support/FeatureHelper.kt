/*
 * Holds the checks that decide whether the attention-based display feature and the camera gesture
 * are supported or enabled. It also has a helper that opens a resolved activity beside the calling
 * one in a split pane. The support checks read device properties, sensors, system features and
 * preferences, and log their results. When the camera gesture is unsupported, its check also
 * writes a gesture setting. The alias methods forward to these two checks, so they always give the
 * same answers, and update marks a feature as changed in its own preference file.
 */
package actions.support

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.window.embedding.EmbeddingAspectRatio
import androidx.window.embedding.RuleController
import androidx.window.embedding.SplitAttributes
import androidx.window.embedding.SplitPairFilter
import androidx.window.embedding.SplitPairRule
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.attentive.TalriZaManager
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.GestureSettings
import app.device.ProductWaveReader
import app.log.settings.VibrationLogger
import logging.LogFormatter as LogHelper
import app.preferences.PreferenceStore
import app.screentimeout.AttentionServiceUtils
import app.searchindex.SystemPropertiesReader

/**
 * The feature support checks that several screens share, and the launch of a feature's settings
 * beside the calling activity. The kind names the role the instance was made for.
 */
class FeatureHelper(@JvmField val kind: Int) {

    companion object {
        /**
         * Registers a split rule pairing the calling activity with the intent's target and
         * redirects the intent to the target class inside this package.
         */
        @JvmStatic
        fun resolveLaunchIntent(
            startActivity: Activity,
            rewrittenIntent: Intent
        ): Intent {
            val appContext = startActivity.applicationContext
            // Resolves the intent with no flags. If no activity resolves, or it has no activity
            // info, the intent is returned untouched and no split rule is registered.
            val targetActivity = startActivity.packageManager.resolveActivity(rewrittenIntent, 0)
                ?.let { resolveInfo ->
                    resolveInfo.activityInfo?.let { activityInfo ->
                        ComponentName(
                            activityInfo.packageName,
                            activityInfo.name
                        )
                    }
                } ?: return rewrittenIntent
            // The caller's component is built from its own package and runtime class, so the
            // filter pairs this exact activity with the target.
            val launchingActivity = ComponentName(
                startActivity,
                startActivity.javaClass
            )
            // The split shares the width evenly (0.5), and the rule is tagged with the target
            // class.
            val splitPairRule = SplitPairRule.Builder(setOf(SplitPairFilter(launchingActivity, targetActivity, null)))
                .setDefaultSplitAttributes(
                    SplitAttributes.Builder().setSplitType(SplitAttributes.SplitType.ratio(0.5f)).build()
                )
                .setTag(targetActivity.className)
                .setMaxAspectRatioInPortrait(EmbeddingAspectRatio.ratio(1.5f))
                .build()
            // An equal rule that is already present is not added again.
            val ruleController = RuleController.getInstance(appContext)
            if (!ruleController.getRules().contains(splitPairRule)) {
                ruleController.addRule(splitPairRule)
            }
            // Only the resolved target's class name is kept. The package becomes the caller's, so
            // the launch addresses that class within this app.
            rewrittenIntent.setComponent(
                ComponentName(
                    startActivity.packageName,
                    targetActivity.className
                )
            )
            // NEW_TASK is cleared so the target starts in the caller's task, which activity
            // embedding needs in order to show the two activities side by side.
            rewrittenIntent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return rewrittenIntent
        }

        @JvmStatic
        fun isTalriZaEnabled(): Boolean {
            // The feature is enabled only when support passes and the stored "ad_stay_on" flag is
            // true, with the feature type's default value passed as the fallback.
            val enabled =
                isTalriZaSupported() && PreferenceStore.getBoolean(
                    "ad_stay_on",
                    FeatureType.ATTENTIVE_DISPLAY.defaultValue
                )
            LogHelper.logValue("isServiceEnabled = ", enabled, TalriZaManager.LOGGER)
            return enabled
        }

        @JvmStatic
        fun isCameraGestureSupported(): Boolean {
            // The gesture is supported only when the device has a sensor of the given type id and
            // is not a restricted device.
            val isCameraGestureSupported = (DeviceUtils.hasSensor(65540)
                && !DeviceProperties.isRestrictedDevice())

            if (!isCameraGestureSupported) {
                // On an unsupported device, every call writes 1 under "camera_gesture_disabled",
                // so this check changes state as well as answering.
                GestureSettings.putValue(
                    1,
                    "camera_gesture_disabled"
                )
            }

            LogHelper.logValue(
                "Is feature supported = ",
                isCameraGestureSupported,
                VibrationLogger.logger
            )

            return isCameraGestureSupported
        }

        @JvmStatic
        fun isTalriZaSupported(): Boolean {
            val packageManager = AppContextHelper.getActionsApplication().packageManager
            val present = ProductWaveReader.readProductWave().isPresent
            var isTalriZaSupported = false
            // The steps run in order: a product wave must be present and the brand unrestricted,
            // then a front camera is needed, then two product exclusions, then the attention
            // service and the device restriction. Any failing step leaves the result false. For
            // example, a device with a front camera but no attention service stays false without a
            // debug message.
            if (present && !DeviceProperties.isRestrictedBrand()) {
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    TalriZaManager.LOGGER.debug("No front-facing camera found")
                } else if (!DeviceProperties.isProductNamePrefixed("payton_fi") &&
                    !SystemPropertiesReader.getSystemBoolean("ro.mot.popup_device", false)
                ) {
                    // Only this innermost branch sets the result to true. The else branch below
                    // logs for devices that match the product-name prefix or have the popup
                    // property set.
                    if (AttentionServiceUtils.isAttentionServiceAvailable() &&
                        !DeviceProperties.isRestrictedDevice()
                    ) {
                        isTalriZaSupported = true
                    }
                } else {
                    TalriZaManager.LOGGER.debug("Device not supported.")
                }
            }

            // The result is logged on every call, whether it is true or false.
            LogHelper.logValue(
                "isFeatureSupported = ",
                isTalriZaSupported,
                TalriZaManager.LOGGER
            )
            return isTalriZaSupported
        }

        // core: quick capture is the camera gesture; a feature the user set away from its default
        // is recorded in the changed-features file.
        @JvmStatic
        fun isQuickCaptureSupported(): Boolean = isCameraGestureSupported()

        /** The settings home list's names for the camera gesture and attentive display checks. */
        @JvmStatic
        fun hasCameraAppWakeEnabled(): Boolean = isCameraGestureSupported()

        @JvmStatic
        fun isPeekDisplaySupported(): Boolean = isTalriZaSupported()

        @JvmStatic
        fun update(feature: FeatureType) {
            // Writes true under the feature's key in the "fdn_changed_features" preferences, and
            // apply saves it asynchronously. Calling again for the same feature leaves the value
            // true.
            PreferenceStore.getSharedPreferences("fdn_changed_features").edit().putBoolean(feature.key, true).apply()
        }
    }
}
