/*
 * Produces the single settings row for the approach-to-silence feature. getRowValues reads the
 * feature manager's ready and enabled flags, a stored card priority and a discovery status. It
 * hands them to the overridden buildRow, which walks the caller's projection and emits one value
 * for each column name it recognizes. The feature manager is injected, so it must be set before
 * any row is built.
 */
package settings.container

import app.actions.support.AppContextHelper
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.actions.catalog.ActionFeature
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import app.preferences.PreferenceStore as ActionsStore
import com.motorola.actions.R
import javax.inject.Inject

/**
 * Extends HeroProviderBase and supplies the column list and row values for one feature card.
 */
class ApproachToSilenceProvider : HeroProviderBase() {

    /**
     * Injected; reading isReady or isEnabled before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var approachSettings: ApproachToSilenceFeatureManager

    override fun getColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V2

    /**
     * Returns the row as an array whose order follows the given projection; with a null projection
     * buildRow yields an empty list, so the array is empty.
     */
    override fun getRowValues(projection: Array<String>?): Array<Any>? {
        // Status fills the ENABLED column: 1 when the manager is ready, 2 otherwise. A ready but
        // switched-off feature therefore reports 1 there, while VALUE carries 0.
        var status = 1

        if (!approachSettings.isReady) {
            status = 2
        }

        val action = ActionFeature.APPROACH_TO_SILENCE
        val enabled = if (approachSettings.isEnabled) 1 else 0
        // Card priority kept in the shared actions preferences under this feature's key; it fills
        // FEATURE_CARD_PRIORITY, while PRIORITY takes the action catalog entry's priority.
        val priority = ActionsStore.getInt("com.motorola.actions_preferences", 13, "card_priority_approach_to_silence")
        val discoveryStatus = AnalyticsRecorder.instance.getDiscoveryStatus(FeatureKey.APPROACH_TO_SILENCE)

        // The override below ignores several of these arguments, such as the url, icons and
        // discovery texts, in favour of its own constants, so editing them here does not change
        // the row.
        return buildRow(
            projection,
            status,
            R.string.approach_to_silence_title,
            R.string.approach_to_silence_desc,
            R.drawable.stat_par_gesture_notification_icon,
            enabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/approach_to_silence",
            discoveryStatus,
            priority,
            R.drawable.ic_hero_card_action,
            R.drawable.ic_discovery_card_action,
            R.string.approach_to_silence_title,
            R.string.approach_to_silence_desc,
            R.string.btn_enabled_title,
            R.drawable.ic_settings_approach_to_silence,
            action.priority,
            action.id,
            "gestures",
            action.actionType.ordinal
        ).toTypedArray()
    }

    // Most columns use fixed values for this feature instead of the passed ones.
    override fun buildRow(
        cursorProjection: Array<String>?,
        status: Int,
        title: Int,
        description: Int,
        icon: Int,
        enabled: Int,
        url: String,
        discoveryStatus: Int,
        cardPriority: Int,
        cardIcon: Int,
        discoveryIcon: Int,
        discoveryHeaderText: Int,
        discoveryText: Int,
        discoveryCtaText: Int,
        inSettingsIcon: Int,
        priority: Int,
        actionId: String,
        actionFamilyId: String,
        actionType: Int
    ): ArrayList<Any> {
        // Values are appended in the order the names appear in the projection.
        val values = ArrayList<Any>()
        // A null projection leaves the list empty.
        cursorProjection?.let {
            for (column in it) {
                // Each column name is matched exactly against the cases. An unrecognized name
                // reaches continue and adds nothing, so the row can be shorter than the
                // projection. For example, projection [_ID, FOO, VALUE] with the feature enabled
                // gives [actionId, 1].
                values.add(
                    when (column) {
                        "_ID" -> actionId
                        "TYPE" -> 1
                        "STYLE" -> 1
                        "ACTION_INTENT" -> "com.motorola.actions.ui.settings.START"
                        "ACTION_PACKAGE" -> AppContextHelper.getAppKey()
                        "ACTION_EXTRA" -> "settings"
                        "VALUE" -> enabled
                        "URI" -> "content://com.motorola.actions.settings.provider/actionscontainer/approach_to_silence"
                        "DESCRIPTION" -> R.string.approach_to_silence_desc
                        "TITLE" -> R.string.approach_to_silence_title
                        "ICON" -> R.drawable.stat_par_gesture_notification_icon
                        "DISPLAY_TYPE" -> 1
                        "LINK_ACTION" -> R.string.discovery_card_link_action
                        "VERSION" -> 1
                        "PRIORITY" -> priority
                        "ACTION_EXTRA_VALUE" -> actionType
                        "ENABLED" -> status
                        "DISCOVERY_STATUS" -> discoveryStatus
                        "FEATURE_CARD_PRIORITY" -> cardPriority
                        "FEATURE_CARD_ICON" -> R.drawable.ic_hero_card_action
                        "DISCOVERY_ICON" -> R.drawable.ic_discovery_card_action
                        "DISCOVERY_HEADER_TEXT" -> R.string.approach_to_silence_title
                        "DISCOVERY_SUPPORT_TEXT" -> R.string.approach_to_silence_desc
                        "DISCOVERY_CTA_TEXT" -> R.string.btn_enabled_title
                        "FEATURE_ICON" -> R.drawable.ic_settings_approach_to_silence
                        "FAMILY_ID" -> "gestures"
                        else -> continue
                    }
                )
            }
        }
        // The caller turns this list into an array with toTypedArray.
        return values
    }
}
