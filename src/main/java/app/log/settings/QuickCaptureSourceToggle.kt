/*
 * Lets a caller switch quick capture on or off, recording the source and forwarding to
 * QuickCaptureFeatureManager. isEnabled here is always true; the real state lives in the manager's
 * secure setting.
 */
package app.log.settings

import actions.support.FeatureHelper
import app.feature.FeatureBase

class QuickCaptureSourceToggle(
    private val featureManager: QuickCaptureFeatureManager
) : FeatureBase() {

    override fun isEnabled(): Boolean = true

    override fun getEnableSourceKey() = "actions_qc_enable_source"

    override fun isFeatureSupported() = FeatureHelper.isCameraGestureSupported()

    override fun setEnabled(source: String, enabled: Boolean) {
        setEnabledSource(source, enabled)
        if (enabled) featureManager.enable() else featureManager.disable()
        restartFdndDelay(enabled)
    }

    override fun resolveValue(enabled: Boolean): Int {
        setEnabled("m", enabled)
        // Returns the constant 1 whatever enabled was.
        return 1
    }
}
