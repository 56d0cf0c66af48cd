/*
 * Adapts MiteTiaFeature to PackageFeatureToggle: state reads and writes go through featureEnabled,
 * and support comes from isReady. setEnabled records the DND state and the enable source, and
 * notifies FeatureManager when enabling. resolveValue applies a requested state and returns 1, or
 * refuses to enable without an enrolled face and returns 0.
 */
package mitetia

import app.actions.support.FeatureType
import app.device.ActivityNavigator
import app.device.SimpleLog
import app.feature.PackageFeatureToggle
import app.feature.FeatureBase
import face.FaceLog
import face.FaceManagerHolder
import app.features.FeatureKey
import app.features.FeatureManager

class MiteTiaSetting(val featureManager: MiteTiaFeature) :
    PackageFeatureToggle() {

    override fun isEnabled(): Boolean {
        return featureManager.featureEnabled
    }

    override fun getEnableSourceKey(): String {
        return "actions_ltu_enable_source"
    }

    override fun isFeatureSupported(): Boolean {
        return featureManager.isReady()
    }

    override fun setEnabled(source: String, enable: Boolean) {
        SimpleLog.logger.debug("MiteTia - ToggleStatus - Status: $enable, Source: $source")
        // The DND state and the enable source are written before featureEnabled changes, for both
        // enable and disable.
        FeatureBase.setDndState(FeatureKey.LIFT_TO_UNLOCK, enable)
        setEnabledSource(source, enable)
        featureManager.let {
            if (enable) {
                // Only enabling notifies FeatureManager; disabling just logs and clears
                // featureEnabled.
                FeatureManager.getInstance().notifyEnabled(FeatureKey.LIFT_TO_UNLOCK)
                SimpleLog.logger.debug("MiteTia - FeatureEnabled")
                CameraAvailabilityLogger.logger.debug("FeatureAction - Enable - Enabling feature")
                it.featureEnabled = true
            } else {
                SimpleLog.logger.debug("MiteTia - FeatureDisabled")
                CameraAvailabilityLogger.logger.debug("FeatureAction - Disable - Disabling feature")
                it.featureEnabled = false
            }
        }
    }

    override fun resolveValue(shouldEnable: Boolean): Int {
        SimpleLog.logger.debug("MiteTia - UpdateFromMoto - Status: $shouldEnable")
        if (shouldEnable) {
            // Same enrollment check as MiteTiaFeature.isEnabled: a null face manager or a
            // SecurityException counts as not enrolled.
            val isEnrolled = try {
                FaceManagerHolder.faceManager.value?.hasEnrolledTemplatesWrap() ?: false
            } catch (e: SecurityException) {
                e.printStackTrace()
                FaceLog.logger.debug("Security exception on FaceManagerSdk isFaceEnrolled")
                false
            }
            EnrollmentLogger.logger.debug("EnrollmentCheck - MiteTia - Checked - isEnrolled=$isEnrolled")
            // Enabling with no templates opens the settings screen chosen by the LIFT_TO_UNLOCK
            // ordinal and returns 0 with nothing changed. Disabling skips the check entirely.
            if (!isEnrolled) {
                SimpleLog.logger.debug("MiteTia - UpdateFailed - Not enrolled, opening fragment for user action")
                ActivityNavigator.openFeatureSettings(FeatureType.LIFT_TO_UNLOCK.ordinal)
                return 0
            }
        }

        SimpleLog.logger.debug("MiteTia - ToggleStatus - Initiating status toggle from Moto app")
        // For example, shouldEnable=true with templates present reaches here, applies the change
        // with source "m" and returns 1.
        setEnabled("m", shouldEnable)

        return 1
    }
}
