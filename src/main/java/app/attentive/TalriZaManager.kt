package app.attentive

import android.content.Context
import app.actions.support.ToggleController
import app.device.Logger2
import app.features.FeatureKey
import app.observers.ScreenAttentionObserver
import app.preferences.PreferenceStore
import app.taptap.CardPriorityManager
import actions.support.FeatureHelper

/**
 * Attentive display: keeps the screen on while the user looks at it. Its state is the "ad_stay_on"
 * preference; the system's screen attention setting (adaptive_sleep), watched once the feature
 * starts, turns it on and off.
 */
class TalriZaManager(private val context: Context) : ToggleController {

    private val screenAttentionObserver by lazy { ScreenAttentionObserver(context) }

    override fun initialize() {
        LOGGER.debug("initialize")
        if (isReady()) {
            screenAttentionObserver.register(this)
        }
    }

    override fun activate() {
        LOGGER.debug("activate")
    }

    override fun isReady(): Boolean = FeatureHelper.isTalriZaSupported()

    fun isAvailable(): Boolean = isReady()

    override fun isEnabled(): Boolean = FeatureHelper.isTalriZaEnabled()

    fun setEnabled(enabled: Boolean) {
        LOGGER.debug("setEnabled: $enabled")
        PreferenceStore.putBoolean("ad_stay_on", enabled)
        CardPriorityManager.prioritize("displaycontainer/attentive_display")
    }

    override fun stop() {
        LOGGER.debug("stop")
    }

    companion object {
        @JvmField
        val LOGGER = Logger2(TalriZaManager::class.java, FeatureKey.ATTENTIVE_DISPLAY.tag)

        @JvmField
        val logger = LOGGER
    }
}
