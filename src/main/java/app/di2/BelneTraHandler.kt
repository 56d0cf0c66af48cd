package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import app.flash.BelneTraFeatureManager
import app.flash.BelneTraSettingsUpdater
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

/**
 * State is read from belneTraFeatureManager, while toggles are written through
 * focSettingsUpdater.
 */
class BelneTraHandler(private val focSettingsUpdater: BelneTraSettingsUpdater,private val belneTraFeatureManager: BelneTraFeatureManager) : FeatureHandler {
    private var callback: HandlerCallback? = null

    override fun getState(): FeatureStatus {
        return if (belneTraFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callback = callbackHandler
    }

    /**
     * As in DalnoNorHandler, the "s"-keyed write happens even with no callback attached. Only
     * the toggle event needs the activity.
     */
    override fun applyToggle(isEnabled: Boolean) {
        focSettingsUpdater.setEnabled("s", isEnabled)
        val callback = callback
        if (callback != null) {
            val resolvedCallback = callback as SettingsDetailV4Activity
            resolvedCallback.postEvent(FeatureToggleEvent(isEnabled))
        }
    }

    override fun clearCallback() {
        callback = null
    }
}
