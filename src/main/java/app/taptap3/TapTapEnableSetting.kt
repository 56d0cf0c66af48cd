package app.taptap3

import app.actions.support.FeatureType
import app.feature.FeatureBase

class TapTapEnableSetting(private val tapTapFeatureManager: TapTapFeatureManager) : FeatureBase() {
    /**
     * This reports the feature type's default, not the stored state.
     */
    override val isEnabled: Boolean
        get() = FeatureType.TAP_TAP.defaultValue

    override val enableSourceKey: String
        get() = "actions_taptap_enable_source"

    override val isFeatureSupported: Boolean
        get() = tapTapFeatureManager.isReady()

    override fun setEnabled(source: String, enabled: Boolean) {
        // The source is recorded before the flag is written through featureEnabled.
        setEnabledSource(source, enabled)
        if (!enabled) {
            tapTapFeatureManager.featureEnabled = false
        } else {
            tapTapFeatureManager.featureEnabled = true
        }
    }

    override fun setSettingEnabled(value: Boolean): Int {
        // Toggles from this setting are tagged with source "m". The result is always 1.
        setEnabled(source = "m", enabled = value)
        return 1
    }
}
