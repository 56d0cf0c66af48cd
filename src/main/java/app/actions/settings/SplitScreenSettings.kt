/*
 * Builds the split-screen settings card row in the same way as the other action cards: readiness
 * and on/off come from SplitScreenFeatureManager, priority from the preference store and status
 * from FeatureManager, and all of them go with fixed ids and this card's URI to buildValues.
 */
package app.actions.settings

import app.actions.catalog.ActionFeature
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.features.FeatureKey
import app.features.FeatureManager
import app.preferences.PreferenceStore
import app.splitscreen.SplitScreenFeatureManager

class SplitScreenSettings : HeroProviderBase() {
    /**
     * Has to be set before the first getSettingsValues call, or that call throws.
     */
    lateinit var featureManager: SplitScreenFeatureManager

    override fun getSettingsColumns(): List<Any?> = CardProjections.SETTINGS_COLUMNS_V2

    override fun getSettingsValues(columns: Array<String?>): Array<Any> {
        // Readiness, not the switch, gives 2 (not ready) or 1; the switch is reported separately
        // as 1 or 0.
        val enableStatus = if (!featureManager.isReady()) 2 else 1
        val feature = ActionFeature.SPLIT_SCREEN
        val enabled = if (featureManager.isEnabled()) 1 else 0
        val cardPriority = PreferenceStore.getInt("com.motorola.actions_preferences", 10,
            "card_priority_split_screen")
        val featureStatus = FeatureManager.getInstance().getFeatureStatus(FeatureKey.SPLIT_SCREEN)
        // string and drawable resource ids of the card
        return HeroProviderBase.buildValues(
            columns, enableStatus, 2131952487, 2131952488, 2131231168, enabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/split_screen",
            featureStatus, cardPriority,
            2131231169, 2131231168, 2131952205, 2131952224, 2131952194, 2131231168,
            feature.titleRes, feature.iconRes, "gestures", feature.category.ordinal
        ).toTypedArray()
    }
}
