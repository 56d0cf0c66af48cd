/*
 * Builds the one settings row for the Edge Lights card, using the columns of the second settings
 * projection. It reads whether the feature is supported and whether its service is enabled from
 * DalnoNor. It also takes a stored card priority, the analytics discovery status and the feature's
 * catalog entry. It passes these, with fixed resource ids, the card's content URI and the
 * "display" group, to buildRow. The resulting list becomes the array that a cursor row takes.
 */
package actions.display.settings

import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import dalnonor.DalnoNor
import app.actions.catalog.ActionFeature
import app.preferences.PreferenceStore

class DalnoNorProviderItem : HeroProviderBase() {

    override fun getSupportedColumns(): List<String> {
        return CardProjections.SETTINGS_COLUMNS_V2
    }

    /**
     * Returns the row values for the Edge Lights feature.
     */
    override fun getRowValues(projection: Array<String>?): Array<Any?> {
        // 1 when the feature is available, 2 otherwise
        val status =
            if (!DalnoNor.isFeatureSupported())
                2
            else
                1

        val feature = ActionFeature.EDGE_LIGHTS

        // Reflects DalnoNor.isServiceEnabled alone, with no permission check, unlike Attentive
        // Display.
        val isServiceEnabled =
            if (DalnoNor.isServiceEnabled())
                1
            else
                0

        // Reads this card's priority from the shared preference file under its own key, with 3
        // passed beside them where the Attentive Display row passes 1.
        val cardPriority = PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            3,
            "card_priority_edge_lights"
        )
        // The discovery status comes from the shared analytics recorder instance and fills the
        // card-state slot of the row.
        val cardState = AnalyticsRecorder.getInstance().getDiscoveryStatus(FeatureKey.EDGE_LIGHTS)
        val nameId = feature.nameId
        val ordinal = feature.category.ordinal

        // buildRow takes its values by position, so a new value has to sit in the slot the base
        // class expects for it. The caller's projection is passed along with the values.
        return buildRow(
            projection,
            status,
            2131951928,
            2131951929,
            2131231178,
            isServiceEnabled,
            "content://com.motorola.actions.settings.provider/displaycontainer/edge_lights",
            cardState,
            cardPriority,
            2131231071,
            2131231014,
            2131952197,
            2131952209,
            2131952186,
            2131231133,
            nameId,
            feature.notificationTextId,
            "display",
            ordinal
        ).toTypedArray()
    }

}
