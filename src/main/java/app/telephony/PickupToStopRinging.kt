/*
 * Decides whether the pickup to stop ringing discovery applies, and ties a broadcast receiver's
 * lifetime to that answer. Each isEligible call either registers the receiver once or unregisters
 * it, and onCompleted unregisters it too. The forwarder and call listener are built lazily by
 * SwitchedFactory, and the forwarder's registered flag keeps registering and unregistering paired.
 */
package app.telephony

import android.content.Context
import android.content.IntentFilter
import android.telephony.TelephonyManager
import actions.ConfigItem
import app.actions.support.AppContextHelper
import app.display.registerReceiverWithPermission
import app.features.FeatureKey
import app.provider4.AppComponent
import discovery.DiscoveryCard
import discovery.FdnExperience
import welvarel.WelvaRelFeatureManager

/**
 * Discovery of pickup to stop ringing. While lift to silence is supported but off, a volume-down
 * press during an incoming call, or a screen off while ringing, registers a call listener
 * (BroadcastForwarder, FdnListenerRegistration); the call ending sets the feature's state and
 * removes the listener again (PhoneCallListener).
 */
class PickupToStopRinging : FdnExperience() {
    @JvmField
    val telephonyManager: Lazy<TelephonyManager?> = lazy {
        // Resolved on first use. The safe cast yields null if the service is absent or of another
        // type.
        AppContextHelper.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
    @JvmField
    val phoneCallListener: Lazy<PhoneCallListener> = lazy { SwitchedFactory(this, 1).invoke() as PhoneCallListener }
    private val broadcastForwarder = lazy { SwitchedFactory(this, 0).invoke() as BroadcastForwarder }
    /**
     * Fetched once, when the object is constructed.
     */
    private val welvaRelFeatureManager: WelvaRelFeatureManager =
        (AppContextHelper.getActionsApplication().component as AppComponent).welvaRelFeatureManagerProvider.get()

    override fun createNotification(): DiscoveryCard = ConfigItem(FeatureKey.PICKUP_TO_STOP_RINGING, 5)

    override fun getCompletionKey(): String = "pickup_to_stop_ringing_discovery_cancel"

    override fun getFeatureKey(): FeatureKey = FeatureKey.PICKUP_TO_STOP_RINGING

    override fun getExperienceKey(): String = "pickup_to_stop_ringing_discovery_visible"

    override fun isEligible(): Boolean {
        // All three conditions must hold. When any fails, for example once the feature is enabled,
        // the receiver is removed below and false is returned.
        if (welvaRelFeatureManager.isReady() && !welvaRelFeatureManager.isEnabled() && !isCompleted) {
            val forwarder = broadcastForwarder.value
            // isEligible can run many times, so the flag keeps the same receiver from being
            // registered twice.
            if (!forwarder.registered) {
                val filter = IntentFilter("com.motorola.intent.action.VOLUME_DOWN_DURING_INC_CALL")
                filter.addAction("android.intent.action.SCREEN_OFF")
                AppContextHelper.getContext().registerReceiverWithPermission(forwarder, filter, null)
                forwarder.registered = true
                FdnLog.LOG.debug("Registered FDN broadcast receiver")
            }
            return true
        }
        unregisterForwarder()
        return false
    }

    override fun onCompleted() {
        unregisterForwarder()
    }

    private fun unregisterForwarder() {
        // isInitialized avoids building the forwarder only to unregister it. The flag avoids
        // calling unregisterReceiver on a receiver that is not registered, which throws
        // IllegalArgumentException.
        if (broadcastForwarder.isInitialized() && broadcastForwarder.value.registered) {
            AppContextHelper.getContext().unregisterReceiver(broadcastForwarder.value)
            broadcastForwarder.value.registered = false
            FdnLog.LOG.debug("Unregistered FDN broadcast receiver")
        }
    }
}
