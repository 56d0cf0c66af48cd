package actions.mediacontrol

import app.feature.FeatureBase
import app.preferences.PreferenceStore

/**
 * Applies media control toggles coming from the enable sources: records the source, stores the
 * choice and starts or stops the media control service.
 */
class MediaControlSettingsUpdater(private val mediaControlFeature: MediaControlFeature) : FeatureBase() {

    override fun isFeatureSupported(): Boolean = mediaControlFeature.isReady()

    override fun getEnableSourceKey(): String = "actions_media_control_enable_source"

    override fun isEnabled(): Boolean = mediaControlFeature.isEnabled()

    override fun setEnabled(sourceEnabled: String, status: Boolean) {
        setEnabledSource(sourceEnabled, status)
        PreferenceStore.putBoolean("media_control_enabled", status)
        FeatureBase.restartFdndDelay(status)
        if (status) {
            mediaControlFeature.startServiceIfEnabled()
        } else {
            mediaControlFeature.stop()
        }
    }

    fun updateSettings(sourceEnabled: String, status: Boolean) = setEnabled(sourceEnabled, status)

    /** Toggles from here use source "m". */
    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        return 1
    }
}
