/*
 * Connects the media control switch to the settings screen, writing changes through
 * MediaControlSettingsUpdater and reporting them to the attached handler.
 */
package app.di2

import actions.mediacontrol.MediaControlFeature
import actions.mediacontrol.MediaControlSettingsUpdater
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.FeatureHandler as SettingsHandler

class MediaControlSettingsHandler(private val mediaControlSettingsUpdater: MediaControlSettingsUpdater, private val mediaControlFeatureManager: MediaControlFeature) : SettingsHandler {

    var handler: SettingsCallbackHandler? = null

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
    }

    override fun getStatus(): FeatureStatus {
        // Reads the state from MediaControlFeature.settings on the class itself; the injected
        // mediaControlFeatureManager is not consulted.
        return if (MediaControlFeature.settings.isMediaControlEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setEnabled(enabled: Boolean) {
        // Without a handler nothing is written and no event is sent.
        handler?.apply{
            mediaControlSettingsUpdater.setEnabled(this.settingKey, enabled)
            updateState(FeatureToggleEvent(enabled))
        }
    }

    override fun onDestroy() {
        handler = null
    }
}
