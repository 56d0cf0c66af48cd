/*
 * Defines the FLIP_TO_MUTE_VIBRATION discovery experience on top of FdnExperience, with
 * dependencies taken from the application component at construction. While eligible, it keeps a
 * FlipToMuteExitReceiver listening for the local broadcast com.motorola.FLIP_TO_MUTE_EXIT, and
 * onCompleted removes it.
 */
package flip

import actions.ConfigItem
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.actions.support.AppContextHelper
import app.device.LogConfig
import app.feature.state.FlipToMuteFeature
import app.provider4.AppComponent as AppComponentImpl
import discovery.DiscoveryCard
import discovery.FdnExperience
import app.features.FeatureKey

class FlipToMuteVibrationAction : FdnExperience() {
    lateinit var flipToMuteFeatureManager: FlipToMuteFeature

    init {
        val component = AppContextHelper.getApplication().component as AppComponentImpl
        displayModeMonitor = component.displayModeMonitorProvider.get()
        flipToMuteFeatureManager = component.flipToMuteFeatureProvider.get()
    }

    /**
     * Created once on first use, so every register and unregister call uses the same receiver
     * instance.
     */
    private val exitReceiver = lazy { FlipToMuteExitReceiver() }

    override
    fun createNotification(): DiscoveryCard {
        return ConfigItem(
            FeatureKey.FLIP_TO_MUTE_VIBRATION,
            4
        )
    }

    override
    fun getCompletionKey(): String {
        return "flip_to_mute_discovery_cancel"
    }

    override
    fun getFeatureKey(): FeatureKey {
        return FeatureKey.FLIP_TO_MUTE_VIBRATION
    }

    override
    fun getExperienceKey(): String {
        return "flip_to_mute_discovery_visible"
    }

    override fun isEligible(): Boolean {
        // Eligibility depends only on readiness and completion, not on whether the feature is
        // already enabled.
        if (flipToMuteFeatureManager.isReady && !isCompleted) {
            exitReceiver.value.apply {
                val manager = LocalBroadcastManager.getInstance(AppContextHelper.getApplication())
                // Unregistering before registering keeps a single registration, however often
                // isEligible runs.
                manager.unregisterReceiver(this)
                manager.registerReceiver(this, IntentFilter("com.motorola.FLIP_TO_MUTE_EXIT"))
            }
            return true
        }
        return false
    }

    override
    fun onCompleted() {
        exitReceiver.value.apply {
            try {
                LocalBroadcastManager.getInstance(AppContextHelper.getApplication())
                    .unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                val logger = FlipToMuteLog.logger
                if (!LogConfig.isLoggingDisabled) {
                    Log.d(logger.tag, logger.format("Could not unregister receiver"), e)
                }
            }
        }
    }
}
