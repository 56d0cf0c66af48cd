/*
 * Serves the media control settings card as a cursor with a single row. query falls back to
 * SETTINGS_COLUMNS_V3 when the caller gives no projection. buildRows then gathers the support
 * state, the enabled flag, the stored card priority and the discovery source. It passes them, with
 * fixed resource ids, a settings URI and catalog data, to createRow, whose result becomes the row.
 */
package mediacontrol

import actions.mediacontrol.MediaControlFeature
import android.database.MatrixCursor
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.actions.catalog.ActionFeature as ActionCardInfo
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import com.motorola.actions.R
import app.preferences.PreferenceStore

class MediaControlProvider : HeroProviderBase() {

    override fun getSettingsColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V3

    override fun buildRows(projection: Array<String>?): Array<Any?> {
        val actionFeatureSettings = MediaControlFeature
        // Support alone decides enabledStatus: 2 when unsupported, 1 when supported. The user's
        // on/off choice goes separately into isEnabled as 1 or 0.
        val isMediaDisabledBySettings = !actionFeatureSettings.settings.isFeatureSupported()
        val enabledStatus = if (isMediaDisabledBySettings) 2 else 1
        val cardInfo = ActionCardInfo.MEDIA_CONTROL
        val isEnabled = if (actionFeatureSettings.settings.isMediaControlEnabled()) 1 else 0
        // Stored priority for this card, read from the com.motorola.actions_preferences store
        // under card_priority_media_control.
        val cardPriority =
            PreferenceStore.getInt("com.motorola.actions_preferences", 7, "card_priority_media_control")
        val enabledSource = AnalyticsRecorder.getInstance().getDiscoveryStatus(FeatureKey.MEDIA_CONTROL)
        // Arguments are positional and must stay in the order createRow expects. The same drawable
        // fills every icon slot, and the catalog priority, id and category ordinal of
        // MEDIA_CONTROL come last, after the fixed "entertainment" value.
        return createRow(
            projection,
            enabledStatus,
            R.string.media_control_card_title,
            R.string.media_control_card_summary,
            R.drawable.ic_settings_media_control,
            isEnabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/media_control",
            enabledSource,
            cardPriority,
            R.drawable.ic_settings_media_control,
            R.drawable.ic_settings_media_control,
            R.string.lights_off,
            R.string.shake_to_mute,
            R.string.custom_mode,
            R.drawable.ic_settings_media_control,
            cardInfo.priority,
            cardInfo.id,
            "entertainment",
            cardInfo.category.ordinal
        ).toTypedArray()
    }

    override fun query(projection: Array<String>?): MatrixCursor {
        val projectionToUse =
            if (projection == null || projection.isEmpty()) {
                CardProjections.SETTINGS_COLUMNS_V3.toTypedArray()
            } else {
                projection
            }
        val cursor = MatrixCursor(projectionToUse)
        // The row is built with the same projection the cursor was created with, so each value
        // lines up with its column.
        HeroProviderBase.addRow(cursor, buildRows(projectionToUse))
        return cursor
    }
}
