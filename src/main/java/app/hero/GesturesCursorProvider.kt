/*
 * Serves three fixed card rows, with ids gestures, display and entertainment, through a
 * MatrixCursor built in queryCursor. The columns come from the caller's projection, or from
 * defaultColumns when the projection is null or empty. Each row is made by walking that column
 * list in order. Each known name maps to a constant, a resource id or the shared enabled value, so
 * one projection yields three rows of equal width, and unknown names are logged and filled with
 * null. rowValues gives no row, so queryCursor carries all the data.
 */
package app.hero

import com.motorola.actions.R
import android.database.MatrixCursor
import app.actions.support.UserProfileUtils
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.device.Logger2

/**
 * Row contents are fixed in code; the only value read at query time is the per-user support check
 * that feeds ENABLED.
 */
class GesturesCursorProvider : HeroProviderBase() {
    companion object {
        /**
         * Shared by all instances and written once per unknown column per row, so one bad column
         * name logs three errors in a single query.
         */
        @JvmField
        val logger = Logger2(GesturesCursorProvider::class.java, "")
    }

    override fun defaultColumns() = CardProjections.CONTAINER_COLUMNS_V3
    override fun rowValues(columns: Array<out String>): Array<Any?>? {
        // Multiple rows are returned, so there is no single row
        return null
    }

    override fun queryCursor(projection: Array<out String>?): MatrixCursor {
        // An empty array counts as no projection: arrayOf<String>() gives the full
        // CONTAINER_COLUMNS_V3 set, while arrayOf("TITLE") gives a one-column cursor with three
        // rows.
        val columns = if (projection == null || projection.isEmpty()) {
            defaultColumns().toTypedArray()
        } else {
            projection
        }
        val cursor = MatrixCursor(columns)

        // Computed once per query and put in the ENABLED column of all three rows, so they always
        // agree: 1 when UserProfileUtils.isSupportedForCurrentUser() is true, otherwise 2.
        val enableActionValue = if (UserProfileUtils.isSupportedForCurrentUser()) 1 else 2
        val gesturesData = mutableListOf<Any?>()
        // Values are appended in column order. An unknown column is logged and gets a null value,
        // so the row length always matches the column count.
        for (column in columns) {
            // Names are matched exactly, so a column spelled "title" falls to the else branch.
            when (column) {
                "_ID" -> gesturesData.add("gestures")
                "PRIORITY" -> gesturesData.add(2)
                "VERSION" -> gesturesData.add(1)
                "TITLE" -> gesturesData.add(R.string.card_title_gestures)
                "DESCRIPTION" -> gesturesData.add(R.string.card_description_gestures)
                "ICON" -> gesturesData.add(R.drawable.ic_gestures_card)
                "ACTION_INTENT" -> gesturesData.add("")
                "DISPLAY_TYPE" -> gesturesData.add(1)
                "ENABLED" -> gesturesData.add(enableActionValue)
                "SETTINGS_SUBTITLE" -> gesturesData.add(R.string.card_settings_subtitle_gestures)
                "VALUE_PROP_TITLE" -> gesturesData.add(R.string.onboarding_personalize_title)
                "VALUE_PROP_DESC" -> gesturesData.add(R.string.onboarding_personalize_subtitle)
                "VALUE_PROP_IMAGE" -> gesturesData.add(R.drawable.ic_onboarding1)
                "FAMILY_HEADER_TEXT" -> gesturesData.add(R.string.card_family_header_gestures)
                "FAMILY_IMAGE" -> gesturesData.add(R.drawable.ic_gestures_card_family)
                "FAMILY_SUPPORT_TEXT" -> gesturesData.add(R.string.card_family_support_gestures)
                else -> {
                    logger.error("Invalid column")
                    gesturesData.add(null)
                }
            }
        }
        // Rows stay in the order they are added: gestures first, then display, then entertainment,
        // whatever their PRIORITY values are.
        cursor.addRow(gesturesData)

        // A new row for display
        val displayData = mutableListOf<Any?>()
        // This uses the same column walk as the gestures row; here SETTINGS_SUBTITLE reuses the
        // description string rather than a separate subtitle.
        for (column in columns) {
            when (column) {
                "_ID" -> displayData.add("display")
                "PRIORITY" -> displayData.add(4)
                "VERSION" -> displayData.add(0)
                "TITLE" -> displayData.add(R.string.card_title_display)
                "DESCRIPTION" -> displayData.add(R.string.card_description_display)
                "ICON" -> displayData.add(R.drawable.ic_display_card)
                "ACTION_INTENT" -> displayData.add("")
                "DISPLAY_TYPE" -> displayData.add(1)
                "ENABLED" -> displayData.add(enableActionValue)
                "SETTINGS_SUBTITLE" -> displayData.add(R.string.card_description_display)
                "VALUE_PROP_TITLE" -> displayData.add(R.string.onboarding_display_title)
                "VALUE_PROP_DESC" -> displayData.add(R.string.onboarding_display_subtitle)
                "VALUE_PROP_IMAGE" -> displayData.add(R.drawable.ic_onboarding2)
                "FAMILY_HEADER_TEXT" -> displayData.add(R.string.card_family_header_display)
                "FAMILY_IMAGE" -> displayData.add(R.drawable.ic_display_card_family)
                "FAMILY_SUPPORT_TEXT" -> displayData.add(R.string.card_family_support_display)
                else -> {
                    logger.error("Invalid column")
                    displayData.add(null)
                }
            }
        }
        cursor.addRow(displayData)

        // A new row for entertainment
        val entertainmentData = mutableListOf<Any?>()
        // This row differs from the other two in DISPLAY_TYPE, which is 3 here, and
        // SETTINGS_SUBTITLE again reuses the description string.
        for (column in columns) {
            when (column) {
                "_ID" -> entertainmentData.add("entertainment")
                "PRIORITY" -> entertainmentData.add(5)
                "VERSION" -> entertainmentData.add(2)
                "TITLE" -> entertainmentData.add(R.string.card_title_entertainment)
                "DESCRIPTION" -> entertainmentData.add(R.string.card_description_entertainment)
                "ICON" -> entertainmentData.add(R.drawable.ic_entertainment_card)
                "ACTION_INTENT" -> entertainmentData.add("")
                "DISPLAY_TYPE" -> entertainmentData.add(3)
                "ENABLED" -> entertainmentData.add(enableActionValue)
                "SETTINGS_SUBTITLE" -> entertainmentData.add(R.string.card_description_entertainment)
                "VALUE_PROP_TITLE" -> entertainmentData.add(R.string.onboarding_entertainment_title)
                "VALUE_PROP_DESC" -> entertainmentData.add(R.string.onboarding_entertainment_subtitle)
                "VALUE_PROP_IMAGE" -> entertainmentData.add(R.drawable.ic_onboarding3)
                "FAMILY_HEADER_TEXT" -> entertainmentData.add(R.string.card_family_header_entertainment)
                "FAMILY_IMAGE" -> entertainmentData.add(R.drawable.ic_entertainment_card_family)
                "FAMILY_SUPPORT_TEXT" -> entertainmentData.add(R.string.card_family_support_entertainment)
                else -> {
                    logger.error("Invalid column")
                    entertainmentData.add(null)
                }
            }
        }
        cursor.addRow(entertainmentData)
        // A fresh cursor is built on every call and holds exactly three rows.
        return cursor
    }
}
