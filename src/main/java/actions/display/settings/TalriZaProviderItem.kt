/*
 * Builds the settings row for the Attentive Display card in the same shape as the Edge Lights row.
 * The card is available only when FeatureHelper reports support and the current user profile is
 * supported. It counts as enabled only when the device service is active and the permissions are
 * granted. These values, with fixed resource ids, the card's content URI and the "display" group,
 * go to buildRow, and its list is turned into the array a cursor row takes.
 */
package actions.display.settings

import actions.support.FeatureHelper
import app.actions.support.UserProfileUtils
import app.attentive.TalriZaManager
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import app.feature.settings.DeviceState
import app.actions.catalog.ActionFeature
import app.preferences.PreferenceStore
import app.screentimeout.PermissionChecks

class TalriZaProviderItem(
    val talriZaManager: TalriZaManager
) : HeroProviderBase() {

    override fun getSupportedColumns(): List<String> {
        return CardProjections.SETTINGS_COLUMNS_V2
    }

    /**
     * Returns the row values for the Attentive Display feature.
     */
    override fun getRowValues(projection: Array<String>?): Array<Any?> {
        // 1 when the feature is available, 2 otherwise
        val status =
            if (FeatureHelper.isTalriZaSupported() && UserProfileUtils.isSupportedForCurrentUser())
                // Both checks must pass. For example, a supported device on an unsupported user
                // profile gets 2.
                1
            else
                2

        val feature = ActionFeature.ATTENTIVE_DISPLAY
        val permissionsAvailable =
            DeviceState.isServiceActive() && PermissionChecks.arePermissionsGranted()
        // An active service without granted permissions still reports 0 here, while the Edge
        // Lights row follows its service state alone.
        val isServiceEnabled: Int = if (permissionsAvailable)
            1
        else
            0
        // Reads this card's priority from the shared preference file under its own key, with 1
        // passed beside them where the Edge Lights row passes 3.
        val cardPriority = PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            1,
            "card_priority_attentive_display"
        )
        // The discovery status comes from the shared analytics recorder instance, keyed by this
        // feature, and fills the card-state slot.
        val cardState = AnalyticsRecorder.getInstance().getDiscoveryStatus(FeatureKey.ATTENTIVE_DISPLAY)
        val nameId = feature.nameId
        val ordinal = feature.category.ordinal

        return buildRow(
            projection,
            status,
            2131951665,
            2131951670,
            2131230972,
            isServiceEnabled,
            "content://com.motorola.actions.settings.provider/displaycontainer/attentive_display",
            cardState,
            cardPriority,
            2131231070,
            2131231013,
            2131952196,
            2131952207,
            2131952183,
            2131231131,
            nameId,
            feature.notificationTextId,
            "display",
            ordinal
        ).toTypedArray()
    }
}
