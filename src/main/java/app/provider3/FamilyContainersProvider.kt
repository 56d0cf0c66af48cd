/*
 * Serves a fixed set of three container rows, gestures, display and entertainment, as a
 * MatrixCursor. queryContainers picks the column list, computes one shared ENABLED status from
 * user profile support, then fills each row by walking the columns in order and mapping each name
 * to a constant or resource id. The result always has exactly three rows, in that order, whatever
 * projection is asked for.
 */
package app.provider3

import com.motorola.actions.R
import android.database.MatrixCursor
import app.actions.support.UserProfileUtils
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.device.Logger2

class FamilyContainersProvider : HeroProviderBase() {

    override fun getDefaultColumns(): List<String> {
        return CardProjections.CONTAINER_COLUMNS_V3
    }

    /**
     * No default values are supplied; callers get null.
     */
    override fun getDefaultValues(projection: Array<String>): Array<Any>? {
        return null
    }

    override fun queryContainers(projectionIn: Array<String>?): MatrixCursor {
        // A null projection is treated as empty, and an empty one falls back to
        // CONTAINER_COLUMNS_V5, so the cursor never has zero columns.
        val projection = projectionIn ?: emptyArray()
        val projectionToUse =
            if (projection.isEmpty()) CardProjections.CONTAINER_COLUMNS_V5.toTypedArray() else projection
        val cursor = MatrixCursor(projectionToUse)
        var startRowValues: MutableList<Any?>
        // Computed once and shared by all three rows: 1 when user profiles are supported for the
        // current user, 2 otherwise.
        val isUserProfileEnabled = UserProfileUtils.isSupportedForCurrentUser()
        val status = if (isUserProfileEnabled) 1 else 2

        startRowValues = mutableListOf()
        // Values are appended in projection order, one per column (null for unknown ones), so the
        // row lines up with projectionToUse. Text, color and image columns hold resource ids, not resolved
        // strings or drawables.
        projectionToUse.forEach { column ->
            when (column) {
                "_ID" -> startRowValues.add("gestures")
                "ICON" -> startRowValues.add(R.drawable.ic_gestures_32)
                "FAMILY_HEADER_TEXT" -> startRowValues.add(R.string.whats_new)
                "FAMILY_COLOR" -> startRowValues.add(R.color.cards_primary_4)
                "FAMILY_IMAGE" -> startRowValues.add(R.drawable.ic_gestures_32)
                "ACTION_INTENT" -> startRowValues.add("")
                "ENABLED" -> startRowValues.add(status)
                "PRIORITY" -> startRowValues.add(2)
                "DESCRIPTION" -> startRowValues.add(R.string.looks_like_there_was_an_update_to)
                "DISPLAY_TYPE" -> startRowValues.add(1)
                "VERSION" -> startRowValues.add(1)
                "SETTINGS_SUBTITLE" -> startRowValues.add(R.string.explore_new_gestures)
                "FAMILY_SUPPORT_TEXT" -> startRowValues.add(R.string.showing_current_new_gestures)
                "TITLE" -> startRowValues.add(R.string.gestures_title)
                else -> {
                    // An unknown column is logged and padded with null once per row, so projection
                    // ["_ID", "FOO"] yields ("gestures", null), ("display", null),
                    // ("entertainment", null) and three error logs.
                    LOGGER.error("Invalid column")
                    startRowValues.add(null)
                }
            }
        }
        // MatrixCursor.addRow rejects a list whose size differs from the column count; each column
        // adds exactly one value, so the sizes match, and a repeated column name simply repeats
        // its value.
        cursor.addRow(startRowValues)

        // A fresh list starts the next row empty; reusing the filled one would append to the
        // gestures values and break the size match with the columns.
        startRowValues = mutableListOf()
        // Display row, with priority 4 and version 0; its DESCRIPTION and SETTINGS_SUBTITLE share
        // one string.
        projectionToUse.forEach { column ->
            when (column) {
                "_ID" -> startRowValues.add("display")
                "ICON" -> startRowValues.add(R.drawable.ic_viewfinder_24)
                "FAMILY_HEADER_TEXT" -> startRowValues.add(R.string.display_header_text)
                "FAMILY_COLOR" -> startRowValues.add(R.color.cards_primary)
                "FAMILY_IMAGE" -> startRowValues.add(R.drawable.ic_viewfinder_24)
                "ACTION_INTENT" -> startRowValues.add("")
                "ENABLED" -> startRowValues.add(status)
                "PRIORITY" -> startRowValues.add(4)
                "DESCRIPTION" -> startRowValues.add(R.string.display_item)
                "DISPLAY_TYPE" -> startRowValues.add(1)
                "VERSION" -> startRowValues.add(0)
                "SETTINGS_SUBTITLE" -> startRowValues.add(R.string.display_item)
                "FAMILY_SUPPORT_TEXT" -> startRowValues.add(R.string.enhancements)
                "TITLE" -> startRowValues.add(R.string.display_title)
                else -> {
                    LOGGER.error("Invalid column")
                    startRowValues.add(null)
                }
            }
        }
        cursor.addRow(startRowValues)

        startRowValues = mutableListOf()
        // Entertainment row, the only one with display type 3, with priority 5 and version 2.
        projectionToUse.forEach { column ->
            when (column) {
                "_ID" -> startRowValues.add("entertainment")
                "ICON" -> startRowValues.add(R.drawable.ic_brandfetch_cleanhands_vector)
                "FAMILY_HEADER_TEXT" -> startRowValues.add(R.string.settings_search_features)
                "FAMILY_COLOR" -> startRowValues.add(R.color.cards_primary_2)
                "FAMILY_IMAGE" -> startRowValues.add(R.drawable.ic_brandfetch_cleanhands_vector)
                "ACTION_INTENT" -> startRowValues.add("")
                "ENABLED" -> startRowValues.add(status)
                "PRIORITY" -> startRowValues.add(5)
                "DESCRIPTION" -> startRowValues.add(R.string.entertainment_description)
                "DISPLAY_TYPE" -> startRowValues.add(3)
                "VERSION" -> startRowValues.add(2)
                "SETTINGS_SUBTITLE" -> startRowValues.add(R.string.entertainment_description)
                "FAMILY_SUPPORT_TEXT" -> startRowValues.add(R.string.see_current_entertainment_features)
                "TITLE" -> startRowValues.add(R.string.display_enhancements)
                else -> {
                    LOGGER.error("Invalid column")
                    startRowValues.add(null)
                }
            }
        }
        cursor.addRow(startRowValues)

        // The returned cursor is positioned before its first row, as MatrixCursor starts.
        return cursor
    }

    companion object {
        private val LOGGER = Logger2(FamilyContainersProvider::class.java, "")
    }
}
