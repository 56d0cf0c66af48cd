/*
 * Builds the Settings card rows of gesture features. The abstract provider turns the feature's
 * controller, its stored card priority and its discovery status into one row. Each subclass here
 * only fixes which feature, feature key, strings and drawables its card uses.
 */
package app.actions.settings

import app.actions.catalog.ActionFeature
import app.actions.support.ToggleController
import app.actions.support.UserProfileUtils
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import app.preferences.PreferenceStore
import com.motorola.actions.R

/**
 * The Settings card of one gesture feature: available (1) when its manager is ready for this user,
 * else 2; its value is the manager's enabled state; its priority is the stored
 * "card_priority_<feature>" (the feature's default when unset) and its discovery status the
 * recorder's.
 */
abstract class FeatureCardItemProvider(
    private val manager: () -> ToggleController,
    private val feature: ActionFeature,
    private val featureKey: FeatureKey,
    private val title: Int,
    private val description: Int,
    private val icon: Int,
    private val ctaText: Int
) : HeroProviderBase() {

    override fun getSupportedColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V4

    override fun getRowValues(projection: Array<String>?): Array<Any?> {
        // The manager lambda is called on every query, so each row reflects the controller's state
        // at that moment.
        val controller = manager()
        // Both checks must pass: a ready controller for a user who is not supported still gives 2.
        val status = if (controller.isReady() && UserProfileUtils.isSupportedForCurrentUser()) 1 else 2
        val enabled = if (controller.isEnabled()) 1 else 0
        // For FLASH_ON_CHOP with nothing stored, this reads key card_priority_flash_on_chop and
        // falls back to 2.
        val cardPriority = PreferenceStore.getInt(
            "com.motorola.actions_preferences", feature.priority, "card_priority_" + feature.id
        )
        // The discovery status is looked up by featureKey, not by the card id.
        val discoveryStatus = AnalyticsRecorder.getInstance().getDiscoveryStatus(featureKey)
        // The values go to buildRow in a fixed order, and the projection is passed through
        // unchanged. The row carries both the stored priority and the feature's default priority.
        // The container uri ends in the feature id, as in .../actionscontainer/flash_on_chop, and
        // the last value is the ordinal of the feature's FeatureType.
        return buildRow(
            projection, status, title, description, icon, enabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/" + feature.id,
            discoveryStatus, cardPriority, icon, R.drawable.ic_discovery_notification, title, description,
            ctaText, icon, feature.priority, feature.id, "gestures", feature.category.ordinal
        ).toTypedArray()
    }
}

/**
 * Card of the FLASH_ON_CHOP feature.
 */
class FocItemProvider(manager: () -> ToggleController) : FeatureCardItemProvider(
    manager, ActionFeature.FLASH_ON_CHOP, FeatureKey.FLASH_ON_CHOP, R.string.hero_card_title_flash_to_chop,
    R.string.hero_card_message_for_flash_to_chop, R.drawable.ic_hero_flash_on_chop, R.string.hero_card_btn_flash_to_chop
)

class QuickControlItemProvider(manager: () -> ToggleController) : FeatureCardItemProvider(
    manager, ActionFeature.QUICK_CAPTURE, FeatureKey.QUICK_CAPTURE, R.string.hero_card_title_quick_capture,
    R.string.hero_card_message_for_quick_capture, R.drawable.ic_hero_quick_capture, R.string.hero_card_btn_quick_capture
)

/**
 * The lift-to-silence card binds FeatureKey.PICKUP_TO_STOP_RINGING, matching its ActionFeature's
 * category.
 */
class LtsItemProvider(manager: () -> ToggleController) : FeatureCardItemProvider(
    manager, ActionFeature.LIFT_TO_SILENCE, FeatureKey.PICKUP_TO_STOP_RINGING, R.string.hero_card_title_lift_to_silence,
    R.string.hero_card_message_for_lift_to_silence, R.drawable.ic_hero_lift_to_silence, R.string.hero_card_btn_not_lift_to_silence
)

class FtmItemProvider(manager: () -> ToggleController) : FeatureCardItemProvider(
    manager, ActionFeature.FLIP_TO_MUTE, FeatureKey.FLIP_TO_DND, R.string.hero_card_title_flip_to_mute,
    R.string.hero_card_message_for_flip_to_mute, R.drawable.ic_hero_flip_to_mute, R.string.hero_card_btn_flip_to_mute
)

class LorleLinItemProvider(manager: () -> ToggleController) : FeatureCardItemProvider(
    manager, ActionFeature.QUICK_SCREENSHOT, FeatureKey.QUICK_SCREENSHOT, R.string.hero_card_title_quick_screenshot,
    R.string.hero_card_message_for_quick_screenshot, R.drawable.ic_hero_quick_screenshot, R.string.hero_card_btn_quick_screenshot
)

/**
 * Lift-to-unlock card; like the others, it takes its priority default, 9, from
 * ActionFeature.LIFT_TO_UNLOCK.
 */
class MiteTiaItemProvider(manager: () -> ToggleController) : FeatureCardItemProvider(
    manager, ActionFeature.LIFT_TO_UNLOCK, FeatureKey.LIFT_TO_UNLOCK, R.string.hero_card_title_lift_to_unlock,
    R.string.hero_card_message_for_lift_to_unlock, R.drawable.ic_hero_lift_to_unlock, R.string.hero_card_btn_lift_to_unlock
)
