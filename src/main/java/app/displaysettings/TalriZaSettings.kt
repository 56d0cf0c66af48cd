/*
 * Builds the settings-card row for a second display feature in the same positional layout as the
 * other display cards. Support needs both a device feature check and a current-user check. The
 * enabled flag comes from LazyUtils.state() rather than a service query. This class overrides no
 * queryCursor, so any cursor comes from HeroProviderBase.
 */
package app.displaysettings

import actions.support.FeatureHelper
import app.actions.support.UserProfileUtils
import app.features.FeatureKey
import app.features.FeatureManager.getAnalyticsRecorder
import app.attentive.TalriZaManager
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.actions.catalog.ActionFeature
import app.keys.LazyUtils
import app.preferences.PreferenceStore

class TalriZaSettings(val displayManager: TalriZaManager) : HeroProviderBase() {

    public override fun getColumns(): List<String> {
        return CardProjections.SETTINGS_COLUMNS_V5
    }

    public override fun buildRow(ss: Array<String>):
            Array<Any> {
        // Both checks must pass; a supported feature with the user check false still gives 2.
        val isSupported = if (FeatureHelper.isTalriZaSupported() &&
            UserProfileUtils.isSupportedForCurrentUser()) {
            1
        } else {
            2
        }
        val key = ActionFeature.ATTENTIVE_DISPLAY
        // Only a state of exactly 0 counts as disabled; every other value, negatives included,
        // yields 1.
        val enabled = if (LazyUtils.state() == 0) 0 else 1
        val priority = PreferenceStore.getInt("com.motorola.actions_preferences", 1, "card_priority_attentive_display")
        val count = getAnalyticsRecorder().getCount(FeatureKey.ATTENTIVE_DISPLAY)
        // Four of the drawable-style arguments repeat one value, so changing that icon means
        // editing every occurrence.
        return createRow(ss,
                isSupported,
                2131951665,
                2131951670,
                2131230990,
                enabled,
                "content://com.motorola.actions.settings.provider/displaycontainer/attentive_display",
                count,
                priority,
                2131230990,
                2131230990,
                2131952196,
                2131952207,
                2131952183,
                2131230990,
                key.priority,
                key.id,
                "display",
                key.category.ordinal
            ).toTypedArray()
    }
}
