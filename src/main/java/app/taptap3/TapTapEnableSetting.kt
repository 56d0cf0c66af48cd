/*
 * Adapts the tap-tap toggle to FeatureBase. Support comes from the feature manager's readiness
 * check, and setEnabled records the source before writing the manager's featureEnabled property.
 */
package app.taptap3

import app.actions.support.FeatureType
import app.feature.FeatureBase

class TapTapEnableSetting(private val tapTapFeatureManager: TapTapFeatureManager) : FeatureBase() {
    override fun isEnabled(): Boolean = FeatureType.TAP_TAP.defaultValue

    override fun getEnableSourceKey(): String = "actions_taptap_enable_source"

    override fun isFeatureSupported(): Boolean = tapTapFeatureManager.isReady()

    override fun setEnabled(source: String, enabled: Boolean) {
        setEnabledSource(source, enabled)
        if (!enabled) {
            tapTapFeatureManager.featureEnabled = false
        } else {
            tapTapFeatureManager.featureEnabled = true
        }
    }

    override fun resolveValue(value: Boolean): Int {
        // Every resolved value goes through setEnabled with source "m", and 1 is returned whatever
        // the value is.
        setEnabled("m", value)
        return 1
    }
}
