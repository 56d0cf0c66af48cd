/*
 * Supplies the settings card row for the approach-to-silence action: readiness and on/off state
 * come from the feature manager, the card priority from the preference store and the status from
 * the shared FeatureManager, and all of them go with fixed resource ids and this card's provider
 * URI to HeroProviderBase.buildValues.
 */
package app.actions.settings

import app.actions.catalog.ActionFeature
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.features.FeatureKey
import app.features.FeatureManager
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import app.preferences.PreferenceStore

class ApproachToSilenceSettings : HeroProviderBase() {
    /**
     * Must be assigned before getSettingsValues runs, since reading a lateinit before that throws.
     */
    lateinit var featureManager: ApproachToSilenceFeatureManager

    override fun getSettingsColumns(): List<*> = CardProjections.SETTINGS_COLUMNS_V2

    override fun getSettingsValues(columns: Array<String?>): Array<Any> {
        // Readiness alone picks the value: 2 when not ready, otherwise 1, whatever the on/off
        // switch says.
        val enableStatus = if (!featureManager.isReady()) 2 else 1
        val feature = ActionFeature.APPROACH_TO_SILENCE
        val enabled = if (featureManager.isEnabled()) 1 else 0
        val cardPriority = PreferenceStore.getInt("com.motorola.actions_preferences", 13,
            "card_priority_approach_to_silence")
        val featureStatus = FeatureManager.getInstance().getFeatureStatus(FeatureKey.APPROACH_TO_SILENCE)
        // string and drawable resource ids of the card
        return HeroProviderBase.buildValues(
            columns, enableStatus, 2131951700, 2131951701, 2131230987, enabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/approach_to_silence",
            featureStatus, cardPriority,
            2131230987, 2131230987, 2131951700, 2131952225, 2131952195, 2131230987,
            feature.titleRes, feature.iconRes, "gestures", feature.category.ordinal
        ).toTypedArray()
    }
}
