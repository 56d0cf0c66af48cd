/*
 * Supplies the content-provider cursor for a single settings card describing the media control
 * action. getCursor falls back to the full SETTINGS_COLUMNS_V3 projection when the caller gives
 * none, and adds exactly one row built by getRowValues. getRowValues gathers the card's support
 * and enabled state, its stored priority and its discovery status. It hands these, together with
 * fixed resources and the action's key, order and section, to buildRows, which fills the requested
 * projection.
 */
package app.provider2

import android.database.MatrixCursor
import app.actions.catalog.ActionFeature
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import calendar.style.CalendarItemStyle
import app.features.FeatureKey
import app.features.AnalyticsRecorder
import com.motorola.actions.R
import app.preferences.PreferenceStore

class SettingsCursorProvider : HeroProviderBase() {
    override fun getColumns() = CardProjections.SETTINGS_COLUMNS_V3

    override fun getRowValues(projection: Array<String>?): Array<Any> {
        // An unsupported feature yields visibility 2 and a supported one yields 1, so the card's
        // visibility follows device support rather than the enabled state.
        val visibility = if (!CalendarItemStyle.isFeatureSupported()) 2 else 1
        val action = ActionFeature.MEDIA_CONTROL
        val enabled = CalendarItemStyle.isMediaControlEnabled()
        val priority = PreferenceStore.getInt("com.motorola.actions_preferences", 7, "card_priority_media_control")
        val featureCode = AnalyticsRecorder.getInstance().getDiscoveryStatus(FeatureKey.MEDIA_CONTROL)
        return buildRows(
            projection,
            /* visibility = */ visibility,
            /* title = */ R.string.action_content_media_control_title,
            /* subtitle = */ R.string.action_content_media_control_subtitle,
            /* icon = */ R.drawable.ic_card_stock_music,
            /* featureEnabled = */ if (enabled) 1 else 0,
            "content://com.motorola.actions.settings.provider/actionscontainer/media_control",
            featureCode,
            priority,
            2131231076,
            2131231020,
            2131952202,
            2131952218,
            2131952191,
            2131231141,
            action.order,
            action.key,
            "entertainment",
            action.section.ordinal,
        ).toTypedArray()
    }

    override fun getCursor(projection: Array<String>?): MatrixCursor {
        // An empty array counts as no projection, so the caller gets every column rather than a
        // cursor with none.
        val actualProjection = if (projection.isNullOrEmpty()) CardProjections.SETTINGS_COLUMNS_V3.toTypedArray() else projection
        return MatrixCursor(actualProjection).also { cursor ->
            HeroProviderBase.addRow(cursor, getRowValues(actualProjection))
        }
    }
}
