/*
 * Connects the DalnoNor service to the settings detail screen through FeatureHandler, holding one
 * nullable callback between setCallback and clearCallback.
 */
package app.di2

import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import handlers.FeatureHandler
import handlers.HandlerEventListener as HandlerCallback
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import dalnonor.DalnoNor
import dalnonor.DalnoNorSettingsUpdater

/**
 * Has no constructor dependencies. State comes from DalnoNor, and writes go to the shared
 * DalnoNorSettingsUpdater instance.
 */
class DalnoNorHandler() : FeatureHandler {
    private var callback: HandlerCallback? = null

    override fun getState(): FeatureStatus {
        return if (DalnoNor.isServiceEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setCallback(callbackHandler: HandlerCallback) {
        this.callback = callbackHandler
    }

    /**
     * Other handlers key their writes by the screen's settingsKey, but this one uses the fixed key
     * "s", so the setting changes even after clearCallback. Only the FeatureToggleEvent needs the
     * attached activity.
     */
    override fun applyToggle(isEnabled: Boolean) {
        DalnoNorSettingsUpdater.instance.setEnabled("s", isEnabled)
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
