package app.gesture

import android.app.Activity
import app.feature.FeatureBase
import app.preferences.PreferenceStore

/**
 * The quick screenshot switch as the settings, the tutorial and the check-in use it: records where
 * the last enable came from and starts or stops the feature through its manager.
 */
class ScreenshotAnalytics(private val featureManager: LorleLinFeatureManager) : FeatureBase() {

    override fun getEnableSourceKey(): String = "actions_qs_enable_source"

    override fun isFeatureSupported(): Boolean = featureManager.isReady()

    override fun isEnabled(): Boolean = featureManager.isEnabled()

    override fun setEnabled(sourceEnabled: String, status: Boolean) {
        setEnabledSource(sourceEnabled, status)
        PreferenceStore.putBoolean("actions_lorlelin_enabled", status)
        if (status) featureManager.initialize() else featureManager.stop()
        restartFdndDelay(status)
    }

    /** A change from the settings screen is a manual one, recorded as "m"; it always applies. */
    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        return 1
    }

    fun onStatusChanged(activity: Activity?, newStatus: Boolean) = resolveValue(newStatus)

    fun logToggle(sourceEnabled: String, enabled: Boolean) = setEnabled(sourceEnabled, enabled)
}
