/*
 * Adapts LanviNoFeatureManager to FeatureBase. Support and stored state are read from the manager,
 * and setEnabled records state and source before writing the manager's featureEnabled flag.
 */
package app.lanvino

import app.feature.FeatureBase
import app.actions.support.FeatureType
import app.features.FeatureKey

class LanviNoSetting(private val featureManager: LanviNoFeatureManager) : FeatureBase() {

    /**
     * Returns the current stored state of the feature.
     */
    override fun isEnabled(): Boolean {
        return featureManager.featureEnabled
    }

    override fun getEnableSourceKey(): String {
        return "actions_approach_to_ai_enable_source"
    }

    override fun isFeatureSupported(): Boolean {
        return featureManager.isReady()
    }

    override fun setEnabled(source: String, enabled: Boolean) {
        // State and source are recorded before the manager flag changes.
        setDndState(FeatureKey.APPROACH_TO_AI, enabled)
        setEnabledSource(source, enabled)

        // Both branches just store enabled; only the log text differs.
        if (!enabled) {
            LanviNoLog.logger.debug("FeatureDisable - Action - disableFeature")
            featureManager.featureEnabled = false
        } else {
            LanviNoLog.logger.debug("FeatureEnable - Action - enableFeature")
            featureManager.featureEnabled = true
        }
    }

    override fun resolveValue(enabled: Boolean): Int {
        // The source is always "m", and 1 is returned whatever enabled is.
        setEnabled("m", enabled)
        return 1
    }
}
