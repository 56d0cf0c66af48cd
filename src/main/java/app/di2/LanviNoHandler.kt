/*
 * Exposes the LanviNo feature to the settings detail screen. getState asks the feature manager,
 * and applyToggle writes through the LanviNoSetting updater under the screen's settingsKey, then
 * posts a FeatureToggleEvent.
 */
package app.di2

import app.lanvino.LanviNoFeatureManager
import app.lanvino.LanviNoSetting
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

class LanviNoHandler(private val lanviNoFeatureManager: LanviNoFeatureManager,private val lanviNoSettingsUpdater: LanviNoSetting) : FeatureHandler {
    private var callback: HandlerCallback? = null

    override fun getState(): FeatureStatus {
        return if (lanviNoFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callback = callbackHandler
    }

    /**
     * Both the write and the event need the attached callback, so a toggle made before setCallback
     * or after clearCallback changes nothing.
     */
    override fun applyToggle(isEnabled: Boolean) {
        val callback = callback
        if (callback != null) {
            val resolvedCallback = callback as SettingsDetailV4Activity
            val settingsKey = resolvedCallback.settingsKey
            lanviNoSettingsUpdater.setEnabled(settingsKey, isEnabled)
            resolvedCallback.postEvent(FeatureToggleEvent(isEnabled))
        }
    }

    override fun clearCallback() {
        callback = null
    }
}
