/*
 * Adapts the approach-to-silence feature to the FeatureHandler contract used by the settings
 * detail screen. getState reads the feature manager, while applyToggle writes through the action
 * object and then reports back. Both the write and the event depend on a callback attached by
 * setCallback and dropped by clearCallback.
 */
package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import app.features.approachtosilence.ApproachToSilenceAction
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

class ApproachToSilenceHandler(private val approachToSilenceFeatureManager: ApproachToSilenceFeatureManager,private val aTSSettingsUpdater: ApproachToSilenceAction) : FeatureHandler {
    private var callback: HandlerCallback? = null

    override fun getState(): FeatureStatus {
        return if (approachToSilenceFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callback = callbackHandler
    }

    /**
     * With no callback attached, the toggle is ignored entirely because the settings key comes
     * from the screen. An attached callback must be a SettingsDetailV4Activity, or the cast
     * throws.
     */
    override fun applyToggle(isEnabled: Boolean) {
        val callback = callback
        if (callback != null) {
            val resolvedCallback = callback as SettingsDetailV4Activity
            val settingsKey = resolvedCallback.settingsKey
            aTSSettingsUpdater.setEnabled(settingsKey, isEnabled)
            resolvedCallback.postEvent(FeatureToggleEvent(isEnabled))
        }
    }

    override fun clearCallback() {
        callback = null
    }
}
