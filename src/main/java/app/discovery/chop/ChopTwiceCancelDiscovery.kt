package app.discovery.chop

import app.cards.CancelChopTwiceCard
import app.flash.BelneTraFeatureManager
import app.features.FeatureKey
import discovery.DiscoveryCard
import discovery.FdnExperience
import java.util.concurrent.TimeUnit

class ChopTwiceCancelDiscovery : FdnExperience() {
    lateinit var belneTraFeatureManager: BelneTraFeatureManager

    /**
     * Shown only while the flash-on-chop feature reports ready and this experience has not yet
     * been completed.
     */
    override fun isEligible(): Boolean {
        return belneTraFeatureManager.isReady() && !isCompleted
    }
    override val featureKey: FeatureKey
        get() = FeatureKey.FLASH_ON_CHOP

    override val experienceKey: String
        get() = "choptwice_discovery_visible"

    override val completionKey: String
        get() = "choptwice_discovery_cancel"

    override fun onCompleted() {
        // ignore
    }

    override fun createNotification(): DiscoveryCard {
        return CancelChopTwiceCard(FeatureKey.FLASH_ON_CHOP, 2)
    }

    /**
     * Launch delay of 5 seconds, which is 5000 ms.
     */
    override val launchDelay: Long
        get() = TimeUnit.SECONDS.toMillis(5)
}
