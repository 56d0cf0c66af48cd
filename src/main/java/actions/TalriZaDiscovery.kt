/*
 * Decides whether the attentive-display discovery card can be offered and, when it can, starts
 * listening for the screen dimming and brightening again and for changes to the screen-off timeout
 * setting. isEligible builds a ScreenDimReceiver, stores it in receiver, registers it for two
 * broadcast actions and attaches a ScreenTimeoutObserver. onCompleted undoes both registrations
 * and clears receiver. A non-null receiver blocks further eligibility, so isEligible and
 * onCompleted must alternate.
 */
package actions

import app.actions.support.AppContextHelper
import app.attentive.TalriZaManager
import app.display.registerReceiverWithPermission
import app.provider4.AppComponent
import discovery.DiscoveryCard
import discovery.FdnExperience
import app.features.FeatureKey
import app.features.FeatureManager
import logging.LogFormatter
import app.screentimeout.ScreenTimeoutHelper
import app.feature.settings.DeviceState
import app.valvitia.SharedHelpers
import actions.support.FeatureHelper

import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.provider.Settings

class TalriZaDiscovery : FdnExperience() {

    /**
     * Non-null from the first passing isEligible until onCompleted; while set, isEligible returns
     * false, so the broadcast receiver and observer are never registered twice.
     */
    var receiver: ScreenDimReceiver? = null
    lateinit var talriZaManager: TalriZaManager

    override fun getExperienceKey(): String {
        return "attentive_display_discovery_visible"
    }

    override fun getCompletionKey(): String {
        return "attentive_display_discovery_cancel"
    }

    override fun getFeatureKey(): FeatureKey {
        return FeatureKey.ATTENTIVE_DISPLAY
    }

    override fun createNotification(): DiscoveryCard {
        return ConfigItem(FeatureKey.ATTENTIVE_DISPLAY, 0)
    }

    override fun isEligible(): Boolean {
        // Fails fast if the manager was never injected
        talriZaManager
        val isSupported: Boolean = FeatureHelper.isTalriZaSupported()
        // Any one condition ends the check with no registration and no change to receiver.
        if (!isSupported || isCompleted || DeviceState.isDeviceRestricted() || receiver != null) {
            TalriZaDiscoveryLogger.key.debug("FDNRegistration - NotRegistered - ConditionNotMet")
            return false
        }

        // The receiver gets a back-reference to this discovery and its own manager from the
        // application component before it is registered.
        val dimReceiver = ScreenDimReceiver()
        dimReceiver.discovery = this
        dimReceiver.talriZaManager =
            (AppContextHelper.getActionsApplication().component as AppComponent).talriZaManagerProvider.get()
        // Stored before the inner support check, so the receiver stays set even if registration is
        // skipped, and later isEligible calls return false until onCompleted runs.
        receiver = dimReceiver

        ScreenDimReceiverLogger.key.debug("register - mRegistered: ${dimReceiver.isRegistered}")

        val actionsApplication = AppContextHelper.getActionsApplication()
        if (!dimReceiver.isRegistered) {
            // Fails fast if the manager was never injected
            dimReceiver.talriZaManager
            val isSupportedInner = FeatureHelper.isTalriZaSupported()
            if (isSupportedInner) {
                val filter = IntentFilter()
                filter.addAction("com.motorola.server.power.ACTION_SCREEN_DIM")
                filter.addAction("com.motorola.server.power.ACTION_SCREEN_BRIGHT")
                actionsApplication.registerReceiverWithPermission(dimReceiver, filter, null)

                if (dimReceiver.screenTimeoutObserver == null) {
                    // The observer posts callbacks on the main looper and receives this discovery
                    // as a reference.
                    val contentObserver = ScreenTimeoutObserver(Handler(Looper.getMainLooper()), this)
                    dimReceiver.screenTimeoutObserver = contentObserver
                    ScreenTimeoutObserverLogger.key.debug("Starting settings observer")
                    val uri = Settings.System.getUriFor("screen_off_timeout")
                    val ctx = contentObserver.context
                    // The current timeout is cached before the observer is registered, so the
                    // observer starts with a known value and does not wait for its first change
                    // callback.
                    contentObserver.screenTimeout = ScreenTimeoutHelper.getScreenTimeout(ctx)
                    // With notifyForDescendants set to false, only changes to this exact setting
                    // URI are reported.
                    ctx.contentResolver.registerContentObserver(uri, false, contentObserver)
                }

                // Set only after both registrations; onCompleted unregisters only when this flag
                // is true.
                dimReceiver.isRegistered = true
            }
        }
        TalriZaDiscoveryLogger.key.debug("FDNRegistration - Registered")
        return true
    }

    override fun handleKey(key: Int): Boolean {
        // Only trigger id 2 returns true, so the day count is ignored for it; for example, 1 or 3
        // returns false.
        val result = key == 2
        TalriZaDiscoveryLogger.key.debug("shouldIgnoreFdnDaysCount - TriggerId: $key - Ignored: $result")
        return result
    }

    override fun onCompleted() {
        receiver?.let {
            LogFormatter.logWithFlag("unregister - mRegistered: ", it.isRegistered, ScreenDimReceiverLogger.key)
            val actionsApplication = AppContextHelper.getActionsApplication()
            // If registration was skipped, nothing is unregistered, but receiver is still cleared
            // below.
            if (it.isRegistered) {
                // Fails fast if the manager was never injected
                it.talriZaManager
                val isSupported = FeatureHelper.isTalriZaSupported()
                if (isSupported) {
                    try {
                        it.screenTimeoutObserver?.let { obs ->
                            ScreenTimeoutObserverLogger.key.debug("Stopping settings observer")
                            val ctx = obs.context
                            ctx.contentResolver.unregisterContentObserver(obs)
                        }
                        // The observer is cleared before unregisterReceiver, so it is dropped even
                        // when that call throws.
                        it.screenTimeoutObserver = null
                        actionsApplication.unregisterReceiver(it)
                    } catch (e: IllegalArgumentException) {
                        // An IllegalArgumentException from unregistering is logged rather than
                        // rethrown, so completion still finishes.
                        ScreenDimReceiverLogger.key.errorWithThrowable("Unable to unregister screen dim out receiver.", e)
                    } finally {
                        // Runs on success or caught failure, so the receiver is never left marked
                        // as registered.
                        it.isRegistered = false
                    }
                }
            }
        }
        // Cleared on every path, which lets a later isEligible call register again.
        receiver = null
        TalriZaDiscoveryLogger.key.debug("FDNUnregistration - Unregistered")
    }

    fun onTriggered(triggerSource: Int) {
        FeatureManager.getInstance().recordTrigger(FeatureKey.ATTENTIVE_DISPLAY, triggerSource)
        SharedHelpers.reportIntMessage("FDNEventTriggered -   TriggerId: ", triggerSource, TalriZaDiscoveryLogger.key)
    }
}
