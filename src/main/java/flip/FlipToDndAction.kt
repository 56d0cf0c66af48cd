/*
 * Defines the FLIP_TO_DND discovery experience on top of FdnExperience, supplying its card, keys
 * and eligibility rule. Its dependencies come from the application component at construction, so
 * the application must already be set up. While the experience is eligible, isEligible keeps a
 * DndSettingsObserver registered on the ftm_fdn_dnd_turned_off secure setting. When it turns
 * ineligible or onCompleted runs, the observer is removed. reset and onLaunchAborted write that
 * setting back to 0 so an old value does not carry over.
 */
package flip

import actions.ConfigItem
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.actions.support.AppContextHelper
import app.feature.state.FlipToMuteFeature
import com.motorola.android.provider.MotorolaSettings
import app.actions.support.AppContextHelper as ResolverHolder
import app.provider4.AppComponent as AppComponentImpl
import discovery.DiscoveryCard
import discovery.FdnExperience
import app.features.FeatureKey

class FlipToDndAction : FdnExperience() {
    /**
     * Created on first use and then reused, so registering and unregistering act on the same
     * observer instance. Its Handler delivers onChange on the main thread.
     */
    private val dndObserver = lazy {
        DndSettingsObserver(Handler(Looper.getMainLooper()))
    }

    /**
     * Stops repeated isEligible calls from registering the same observer more than once.
     */
    private var dndObserverRegistered = false

    lateinit var flipToMuteFeatureManager: FlipToMuteFeature

    init {
        val component = AppContextHelper.getApplication().component as AppComponentImpl
        displayModeMonitor = component.displayModeMonitorProvider.get()
        flipToMuteFeatureManager = component.flipToMuteFeatureProvider.get()
    }

    override
    fun createNotification(): DiscoveryCard {
        FlipToDndLog.logger.debug("CreateNotification - Action - Creating FlipToDND discovery notification")
        return ConfigItem(FeatureKey.FLIP_TO_DND, 3)
    }

    override
    fun getCompletionKey(): String {
        return "flip_to_dnd_discovery_cancel"
    }

    override
    fun getFeatureKey(): FeatureKey {
        return FeatureKey.FLIP_TO_DND
    }

    override
    fun getExperienceKey(): String {
        return "flip_to_dnd_discovery_visible"
    }

    override fun isEligible(): Boolean {
        // Eligible only while flip-to-mute is ready, still disabled, and this experience is not
        // completed. For example, ready, disabled and not completed returns true and starts
        // observing.
        if (flipToMuteFeatureManager.isReady && !flipToMuteFeatureManager.isEnabled && !isCompleted) {
            // Watch the DND turned-off flag while the discovery is pending
            if (!dndObserverRegistered) dndObserver.value?.apply {
                dndObserverRegistered = true
                DndSettingsObserver.LOG.debug("Start observing Do Not Disturb turn off")
                AppContextHelper.getApplication().contentResolver.registerContentObserver(
                    Uri.parse("content://com.motorola.android.providers.settings/secure/ftm_fdn_dnd_turned_off"),
                    true,
                    this
                )
            }
            return true
        }
        // Every other state ends up here: the observer is unregistered and the flag is cleared, so
        // a later eligible call registers it again.
        dndObserver.value?.apply {
            dndObserverRegistered = false
            DndSettingsObserver.LOG.debug("Stop observing Do Not Disturb turn off")
            AppContextHelper.getApplication().contentResolver.unregisterContentObserver(this)
        }
        return false
    }

    override fun reset() {
        super.reset()
        FlipToDndLog.logger.debug("ResetFDN - Action - Resetting FDN and DND Turned Off value")
        MotorolaSettings.Secure.putInt(ResolverHolder.getInstance().contentResolver, "ftm_fdn_dnd_turned_off", 0)
    }

    override
    fun onLaunchAborted() {
        // The flag is written back only when it is 1; a value of 0 needs no write.
        if (MotorolaSettings.Secure.getInt(ResolverHolder.getInstance().contentResolver, "ftm_fdn_dnd_turned_off", 0) == 1) {
            FlipToDndLog.logger.debug("ResetTrigger - Action - DND trigger was lost. Resetting DND flag")
            MotorolaSettings.Secure.putInt(ResolverHolder.getInstance().contentResolver, "ftm_fdn_dnd_turned_off", 0)
        }
    }

    override
    fun onCompleted() {
        FlipToDndLog.logger.debug("UnregisterTriggerReceiver - Action - Stopping DND observer")
        dndObserver.value?.apply {
            dndObserverRegistered = false
            DndSettingsObserver.LOG.debug("Stop observing Do Not Disturb turn off")
            AppContextHelper.getApplication().contentResolver.unregisterContentObserver(this)
        }
    }
}
