/*
 * Connects the quick capture switch to the settings screen, treating the feature as on only when
 * its manager is both ready and enabled.
 */
package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import app.log.settings.QuickCaptureFeatureManager
import app.log.settings.QuickCaptureSourceToggle
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.FeatureHandler as SettingsHandler

class QuickCaptureSettingsHandler(private val quickCaptureFeatureManager: QuickCaptureFeatureManager,
    private val quickCaptureSettingsUpdater : QuickCaptureSourceToggle): SettingsHandler {

    var handler: SettingsCallbackHandler? = null

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
    }

    override fun getStatus(): FeatureStatus {
        val quickCaptureEnabled = quickCaptureFeatureManager.isReady() && quickCaptureFeatureManager.isEnabled()
        return if (quickCaptureEnabled) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setEnabled(enabled: Boolean) {
        // With no handler attached, nothing is written and no event is sent.
        handler?.apply{
            var isSupported = enabled
            // When the manager isn't ready, nothing is written and the event reports false
            // whatever was asked. For example, setEnabled(true) while not ready sends
            // FeatureToggleEvent(false).
            if (quickCaptureFeatureManager.isReady()) {
                quickCaptureSettingsUpdater.setEnabled(this.settingKey, enabled)
            } else {
                isSupported = false
            }
            updateState(FeatureToggleEvent(isSupported))
        }
    }

    override fun onDestroy() {
        handler = null
    }
}
