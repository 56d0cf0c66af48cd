package app.discovery.quickcapture

import actions.ConfigItem
import app.features.FeatureKey
import app.log.settings.QuickCaptureFeatureManager
import discovery.DiscoveryCard
import discovery.FdnExperience

/**
 * Discovery of quick capture: offered while the device supports the camera gesture and the
 * experience has not been completed. The feature manager is set by ServiceFactory kind 10.
 */
class QuickCaptureDiscovery : FdnExperience() {
    lateinit var featureManager: QuickCaptureFeatureManager

    override fun isEligible(): Boolean = featureManager.isReady() && !isCompleted

    override fun getFeatureKey(): FeatureKey = FeatureKey.QUICK_CAPTURE

    override fun getExperienceKey(): String = "quick_capture_discovery_visible"

    override fun getCompletionKey(): String = "quick_capture_discovery_cancel"

    override fun createNotification(): DiscoveryCard = ConfigItem(FeatureKey.QUICK_CAPTURE, 7)

    override fun onCompleted() {
        // Nothing was registered for this experience.
    }
}
