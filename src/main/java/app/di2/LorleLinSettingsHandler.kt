/*
 * Connects a feature switch to the settings screen: status is read from LorleLinFeatureManager,
 * and changes are written through the ScreenshotAnalytics updater.
 */
package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import app.gesture.LorleLinFeatureManager
import app.gesture.ScreenshotAnalytics
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.FeatureHandler as SettingsHandler

class LorleLinSettingsHandler(private val mLorleLinSettingsUpdater: ScreenshotAnalytics, private val mLorleLinFeatureManager: LorleLinFeatureManager) : SettingsHandler {

    private var handler: SettingsCallbackHandler? = null

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
    }

    override fun getStatus(): FeatureStatus {
        return if (mLorleLinFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setEnabled(enabled: Boolean) {
        // With no handler attached, or after onDestroy, the request is dropped: nothing is written
        // and no event is sent.
        handler?.apply {
            mLorleLinSettingsUpdater.setEnabled(this.settingKey, enabled)
            updateState(FeatureToggleEvent(enabled))
        }
    }

    override fun onDestroy() {
        handler = null
    }
}
