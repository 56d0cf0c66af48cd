/*
 * Drives a discovery prompt for the edge lights feature. The prompt is eligible only while the
 * feature is supported and the experience is not completed, and each eligible check enqueues this
 * handler with the user-unlocked receiver. Each unlock raises a stored counter under
 * "edge_lights_unlock" until it reaches 3, after which every unlock fires the analytics trigger.
 * Both reset and an aborted launch put the counter back to 0, and completion unregisters the
 * handler from the receiver.
 */
package app.zalbero

import actions.ConfigItem
import discovery.DiscoveryCard
import discovery.FdnExperience
import dalnonor.DalnoNor
import app.features.AnalyticsRecorder
import featurediscovery.FeatureDiscoveryHandler
import app.features.FeatureKey
import app.features.UserUnlockReceiverHolder as UserUnlockedReceiver
import app.preferences.PreferenceStore
import app.valvitia.SharedHelpers

class DalnoNorFdnManager : FeatureDiscoveryHandler, FdnExperience() {
    override fun getExperienceKey(): String = "edge_lights_discovery_visible"

    override fun getFeatureKey(): FeatureKey = FeatureKey.EDGE_LIGHTS

    override fun getCompletionKey(): String = "edge_lights_discovery_cancel"

    /**
     * As a lateinit property, this must be assigned before isEligible or onCompleted runs.
     */
    lateinit var userUnlockedReceiver: UserUnlockedReceiver

    override fun isEligible(): Boolean {
        val isSupported = DalnoNor.isFeatureSupported()
        val isCompleted = super.isCompleted()
        val featureConfiguration = isSupported && !isCompleted
        if (featureConfiguration) {
            DalnoNor.LOG.debug("DalnoNorFDNManager: register trigger receiver")
            userUnlockedReceiver.enqueue(this)
        }
        return featureConfiguration
    }

    override fun createNotification(): DiscoveryCard = ConfigItem(
        FeatureKey.EDGE_LIGHTS,
        1
    )

    override fun reset() {
        super.reset()
        PreferenceStore.putInt(0, "edge_lights_unlock")
    }

    override fun onLaunchAborted() {
        PreferenceStore.putInt(0, "edge_lights_unlock")
    }

    override fun onCompleted() {
        userUnlockedReceiver.unregister(this)
    }

    override fun onUserUnlocked() {
        var count: Int = PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            0,
            "edge_lights_unlock"
        )
        SharedHelpers.reportIntMessage(
            "DalnoNorFDNManager: onUserUnlocked, unlockCount=",
            count,
            DalnoNor.LOG
        )
        // For example, a stored count of 2 is written as 3 with no trigger; the next unlock reads
        // 3 and triggers, and because the count is no longer written it stays at 3, so later
        // unlocks keep triggering until a reset.
        if (count >= 3) {
            AnalyticsRecorder.getInstance().trigger(FeatureKey.EDGE_LIGHTS, 0)
        } else {
            PreferenceStore.putInt(count + 1, "edge_lights_unlock")
        }
    }
}
