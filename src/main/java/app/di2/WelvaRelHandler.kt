package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import welvarel.WelvaRelFeature
import welvarel.WelvaRelFeatureManager
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity

/**
 * State is read back from welvaRelFeatureManager, which is not the object written to on
 * toggle.
 */
class WelvaRelHandler(private val ltsSettingsUpdater: WelvaRelFeature,private val welvaRelFeatureManager: WelvaRelFeatureManager) : FeatureHandler {
    private var callback: HandlerCallback? = null

    override fun getState(): FeatureStatus {
        return if (welvaRelFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callback = callbackHandler
    }

    /**
     * The settings key comes from the activity, so without a callback the toggle is ignored. A
     * callback of another type makes the cast throw.
     */
    override fun applyToggle(isEnabled: Boolean) {
        val callback = callback
        if (callback != null) {
            val resolvedCallback = callback as SettingsDetailV4Activity
            val settingsKey = resolvedCallback.settingsKey
            ltsSettingsUpdater.setEnabled(settingsKey, isEnabled)
            resolvedCallback.postEvent(FeatureToggleEvent(isEnabled))
        }
    }

    override fun clearCallback() {
        callback = null
    }
}
