/*
 * Builds the tap-tap settings card row: TapTapFeatureManager supplies readiness and on/off, the
 * preference store supplies priority and FeatureManager supplies status, and all of them go with
 * fixed ids and this card's URI to buildValues.
 */
package app.actions.settings

import app.actions.catalog.ActionFeature
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.features.FeatureKey
import app.features.FeatureManager
import app.preferences.PreferenceStore
import app.taptap3.TapTapFeatureManager

class TapTapSettings : HeroProviderBase() {
    /**
     * Must be set before getSettingsValues is called, or the lateinit read throws.
     */
    lateinit var featureManager: TapTapFeatureManager

    override fun getSettingsColumns(): List<Any?> = CardProjections.SETTINGS_COLUMNS_V2

    override fun getSettingsValues(columns: Array<String?>): Array<Any> {
        val enableStatus = if (!featureManager.isReady()) 2 else 1
        val feature = ActionFeature.TAP_TAP
        val enabled = if (featureManager.isEnabled()) 1 else 0
        // Priority is read under card_priority_tap_tap, with 12 passed beside the key where the
        // other cards pass 10 and 13.
        val cardPriority = PreferenceStore.getInt("com.motorola.actions_preferences", 12, "card_priority_tap_tap")
        val featureStatus = FeatureManager.getInstance().getFeatureStatus(FeatureKey.TAP_TAP)
        // string and drawable resource ids of the card
        return HeroProviderBase.buildValues(
            columns, enableStatus, 2131952515, 2131952516, 2131231173, enabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/tap_tap",
            featureStatus, cardPriority,
            2131231174, 2131231173, 2131952206, 2131952225, 2131952195, 2131231173,
            feature.titleRes, feature.iconRes, "gestures", feature.category.ordinal
        ).toTypedArray()
    }
}
