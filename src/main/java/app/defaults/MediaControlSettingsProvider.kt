/*
 * Builds the single settings-card row for the media control feature and serves it as a one-row
 * MatrixCursor. getRowValues gathers a rank, the enabled flag, a stored card priority, the feature
 * status and a content URI, then passes them with resource ids to buildRow. getCursor builds the
 * cursor over the requested projection, or over the V3 columns when none is given, and fills that
 * cursor's single row from getRowValues.
 */
package app.defaults

import com.motorola.actions.R
import android.database.MatrixCursor
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import calendar.style.CalendarItemStyle
import app.actions.catalog.ActionFeature
import app.features.FeatureKey
import app.features.FeatureManager
import app.preferences.PreferenceStore

class MediaControlSettingsProvider : HeroProviderBase() {
    override fun getColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V5

    override fun getRowValues(projection: Array<String>): Array<Any?> {
        // Rank is 1 when CalendarItemStyle reports the feature as supported, otherwise 2.
        val rank = if (CalendarItemStyle.isFeatureSupported()) 1 else 2

        val actionsFeature = ActionFeature.MEDIA_CONTROL
        // The enabled state is stored as an int, 1 or 0, not as a Boolean.
        val active = if (CalendarItemStyle.isMediaControlEnabled()) 1 else 0
        // The card priority is read from the actions preferences under the media control priority
        // key, with 7 passed alongside the file name and key.
        val priority = PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            7,
            "card_priority_media_control"
        )

        val cardSupport = FeatureManager.getInstance().getStatus(FeatureKey.MEDIA_CONTROL)
        val providerUri = "content://com.motorola.actions.settings.provider/actionscontainer/media_control"

        // buildRow takes its values by position, so this argument order must match the column
        // mapping it applies to the projection; the same media control drawable fills every icon
        // slot.
        return buildRow(
            projection,
            rank,
            R.string.action_feature_name_media_control,
            R.string.description_media_control_tile,
            R.drawable.ic_tile_media_control,
            active,
            providerUri,
            cardSupport,
            priority,
            R.drawable.ic_tile_media_control,
            R.drawable.ic_tile_media_control,
            R.string.feature_unavailable_incorrect_variant,
            R.string.action_string_feature_title_media_control,
            R.string.feature_unavailable_auto_rotation_tablet_use_setting,
            R.drawable.ic_tile_media_control,
            actionsFeature.order,
            actionsFeature.key,
            "entertainment",
            actionsFeature.type.ordinal
        ).toTypedArray()
    }

    // Falls back to the V3 columns when no projection is requested
    override fun getCursor(projection: Array<String>?): MatrixCursor =
        projection?.takeIf { it.isNotEmpty() }?.let { selectedProjection ->
            MatrixCursor(selectedProjection).apply {
                HeroProviderBase.addRow(this, getRowValues(selectedProjection))
            }
        } ?: MatrixCursor(CardProjections.SETTINGS_COLUMNS_V3.toTypedArray()).apply {
            // The cursor and the row values use the same column list, so each value lands under
            // its column.
            HeroProviderBase.addRow(this, getRowValues(CardProjections.SETTINGS_COLUMNS_V3.toTypedArray()))
        }
}
