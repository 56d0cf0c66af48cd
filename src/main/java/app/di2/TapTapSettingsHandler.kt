/*
 * Connects a feature switch to the settings screen: status comes from TapTapFeatureManager, and
 * changes are written through TapTapEnableSetting.
 */
package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.FeatureHandler as SettingsHandler
import app.taptap3.TapTapEnableSetting
import app.taptap3.TapTapFeatureManager

class TapTapSettingsHandler(private val tapTapFeatureManager: TapTapFeatureManager,private val tapTapSettingsUpdater : TapTapEnableSetting): SettingsHandler {

    private var handler: SettingsCallbackHandler? = null

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
    }

    override fun getStatus(): FeatureStatus {
        return if (tapTapFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setEnabled(enabled: Boolean) {
        // Writes under the handler's setting key, then reports the toggle. With no handler
        // attached, or after onDestroy, nothing happens.
        handler?.apply {
            tapTapSettingsUpdater.setEnabled(this.settingKey, enabled)
            updateState(FeatureToggleEvent(enabled))
        }
    }

    override fun onDestroy() {
        handler = null
    }
}
