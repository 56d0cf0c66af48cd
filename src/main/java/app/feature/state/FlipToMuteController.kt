package app.feature.state

import app.feature.FeatureBase
import app.preferences.PreferenceStore

/**
 * Applies flip to mute toggles coming from the enable sources: records the source, stores the
 * choice and starts or stops the feature's service.
 */
class FlipToMuteController(private val flipToMuteFeature: FlipToMuteFeature) : FeatureBase() {

    override fun isFeatureSupported(): Boolean = flipToMuteFeature.isReady()

    override fun getEnableSourceKey(): String = "actions_ftm_enable_source"

    override fun isEnabled(): Boolean = flipToMuteFeature.isEnabled()

    override fun setEnabled(sourceEnabled: String, status: Boolean) {
        setEnabledSource(sourceEnabled, status)
        PreferenceStore.putBoolean("actions_ftm_enabled", status)
        FeatureBase.restartFdndDelay(status)
        if (status) {
            flipToMuteFeature.initialize()
        } else {
            flipToMuteFeature.stop()
        }
    }

    /** Toggles from here use source "m". */
    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        return 1
    }
}
