package app.discovery.media

import actions.ConfigItem
import actions.mediacontrol.MediaControlFeature
import app.features.FeatureKey
import discovery.DiscoveryCard
import discovery.FdnExperience

/**
 * Discovery of media control: offered while the device supports the feature and the experience
 * has not been completed. The feature is set by ServiceFactory kind 10.
 */
class MediaControlDiscovery : FdnExperience() {
    lateinit var mediaControlFeature: MediaControlFeature

    override fun isEligible(): Boolean = mediaControlFeature.isReady() && !isCompleted

    override fun getFeatureKey(): FeatureKey = FeatureKey.MEDIA_CONTROL

    override fun getExperienceKey(): String = "media_control_discovery_visible"

    override fun getCompletionKey(): String = "media_control_discovery_cancel"

    override fun createNotification(): DiscoveryCard = ConfigItem(FeatureKey.MEDIA_CONTROL, 6)

    override fun onCompleted() {
        // Nothing was registered for this experience.
    }
}
