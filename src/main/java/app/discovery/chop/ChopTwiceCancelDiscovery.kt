/*
 * Defines a discovery experience for FLASH_ON_CHOP that offers a cancel card after a five second
 * launch delay. It is eligible only while belneTraFeatureManager reports ready and the experience
 * is not completed; belneTraFeatureManager must be assigned before isEligible runs, and completion
 * does no extra work.
 */
package app.discovery.chop

import actions.ConfigItem as CancelChopTwiceCard
import app.flash.BelneTraFeatureManager
import app.features.FeatureKey
import discovery.DiscoveryCard
import discovery.FdnExperience
import java.util.concurrent.TimeUnit

class ChopTwiceCancelDiscovery : FdnExperience() {
    lateinit var belneTraFeatureManager: BelneTraFeatureManager

    override fun isEligible(): Boolean {
        return belneTraFeatureManager.isReady() && !isCompleted
    }
    override fun getFeatureKey(): FeatureKey =
        FeatureKey.FLASH_ON_CHOP

    override fun getExperienceKey(): String =
        "choptwice_discovery_visible"

    override fun getCompletionKey(): String =
        "choptwice_discovery_cancel"

    override fun onCompleted() {
        // ignore
    }

    override fun createNotification(): DiscoveryCard {
        return CancelChopTwiceCard(FeatureKey.FLASH_ON_CHOP, 2)
    }

    override fun getLaunchDelay(): Long =
        TimeUnit.SECONDS.toMillis(5)
}
