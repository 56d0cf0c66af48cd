package app.discovery.splitscreen

import actions.ConfigItem
import app.actions.support.AppContextHelper
import app.features.FeatureKey
import discovery.DiscoveryCard
import discovery.FdnExperience

/**
 * Discovery of split screen: offered while the device supports the gesture and the experience has
 * not been completed. The feature manager is the one the application graph holds. Its card is
 * ConfigItem's last (default) one.
 */
class SplitScreenDiscovery : FdnExperience() {
    override fun isEligible(): Boolean =
        AppContextHelper.getActionsApplication().appComponent.splitScreenFeatureManagerProvider.get().isReady() && !isCompleted

    override fun getFeatureKey(): FeatureKey = FeatureKey.SPLIT_SCREEN

    override fun getExperienceKey(): String = "split_screen_discovery_visible"

    override fun getCompletionKey(): String = "split_screen_discovery_cancel"

    override fun createNotification(): DiscoveryCard = ConfigItem(FeatureKey.SPLIT_SCREEN, 11)

    override fun onCompleted() {
        // Nothing was registered for this experience.
    }
}
