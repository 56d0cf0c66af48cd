package app.discovery.lorlelin

import actions.ConfigItem
import app.actions.support.AppContextHelper
import app.features.FeatureKey
import discovery.DiscoveryCard
import discovery.FdnExperience

/**
 * Discovery of quick screenshot: offered while the device supports the gesture and the experience
 * has not been completed. The feature manager is the one the application graph holds.
 */
class LorleLinDiscovery : FdnExperience() {
    override fun isEligible(): Boolean =
        AppContextHelper.getActionsApplication().appComponent.lorleLinFeatureManagerProvider.get().isReady() && !isCompleted

    override fun getFeatureKey(): FeatureKey = FeatureKey.QUICK_SCREENSHOT

    override fun getExperienceKey(): String = "quick_screenshot_discovery_visible"

    override fun getCompletionKey(): String = "quick_screenshot_discovery_cancel"

    override fun createNotification(): DiscoveryCard = ConfigItem(FeatureKey.QUICK_SCREENSHOT, 10)

    override fun onCompleted() {
        // Nothing was registered for this experience.
    }
}
