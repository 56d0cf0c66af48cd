/*
 * Builds a fixed three-row cursor of hero-family cards: one for gestures, one for display and one
 * for entertainment. The columns come from the caller's projection, or from
 * CardProjections.CONTAINER_COLUMNS_V4 when none is given. buildCursor chooses the columns, works
 * out one shared enabled flag and calls buildColumns once per row. buildColumns turns each
 * requested column name into that row's value, in the same order, so each row lines up with the
 * cursor's columns; ACTION_INTENT always gets an empty string. getRowArray returns null here, so
 * all row content comes from buildCursor.
 */
package app.heroes

import android.database.MatrixCursor
import app.actions.support.UserProfileUtils
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.device.Logger2
import app.hero.GesturesCursorProvider

class FamilyRowsProvider : HeroProviderBase() {

    /**
     * A null projection and an empty projection both fall back to the V4 container columns. Any
     * other projection is used as given, so the cursor has exactly the caller's columns in the
     * caller's order.
     */
    override fun buildCursor(projection: Array<out String>?): MatrixCursor {
        val cursorColumnName = if (projection.isNullOrEmpty()) CardProjections.CONTAINER_COLUMNS_V4.toTypedArray() else projection
        return MatrixCursor(cursorColumnName).apply {
            // Computed once and shared by all three rows: 1 when the current user is supported, 2
            // otherwise. No row can be enabled on its own.
            val enabled = if (UserProfileUtils.isSupportedForCurrentUser()) 1 else 2
            // Numeric values are resource ids.
            addRow(
                buildColumns(
                    cursorColumnName,
                    id = "gestures",
                    priority = 2,
                    displayType = 1,
                    description = 2131951653,
                    settingsSubtitle = 2131951655,
                    title = 2131951654,
                    version = 1,
                    icon = 2131231117,
                    enabled = enabled,
                    familyColor = 2131100054,
                    familyHeaderText = 2131951651,
                    familySupportText = 2131951652,
                    familyImage = 2131231103
                )
            )
            // Second row. Its description and settings subtitle use the same value, unlike the
            // gestures row.
            addRow(
                buildColumns(
                    cursorColumnName,
                    id = "display",
                    priority = 4,
                    displayType = 1,
                    description = 2131951905,
                    settingsSubtitle = 2131951905,
                    title = 2131951906,
                    version = 0,
                    icon = 2131231115,
                    enabled = enabled,
                    familyColor = 2131100755,
                    familyHeaderText = 2131951903,
                    familySupportText = 2131951904,
                    familyImage = 2131231102
                )
            )
            // Third row, and the only one with display type 3. Priorities across the three rows
            // run 2, 4, 5.
            addRow(
                buildColumns(
                    cursorColumnName,
                    id = "entertainment",
                    priority = 5,
                    displayType = 3,
                    description = 2131951953,
                    settingsSubtitle = 2131951953,
                    title = 2131951954,
                    version = 2,
                    icon = 2131231119,
                    enabled = enabled,
                    familyColor = 2131100168,
                    familyHeaderText = 2131951951,
                    familySupportText = 2131951952,
                    familyImage = 2131231104
                )
            )
        }
    }

    // Unknown columns are logged and get an empty value.
    private fun buildColumns(
            cursorColumnName: Array<out String>,
            id: String,
            priority: Int,
            displayType: Int,
            description: Int,
            settingsSubtitle: Int,
            title: Int,
            version: Int,
            icon: Int,
            enabled: Int,
            familyColor: Int,
            familyHeaderText: Int,
            familySupportText: Int,
            familyImage: Int
    ): List<Any> =
            cursorColumnName.mapNotNull { column ->
                when (column) {
                    "_ID" -> id
                    "PRIORITY" -> priority
                    "DISPLAY_TYPE" -> displayType
                    "DESCRIPTION" -> description
                    "SETTINGS_SUBTITLE" -> settingsSubtitle
                    "TITLE" -> title
                    "VERSION" -> version
                    "ICON" -> icon
                    "ACTION_INTENT" -> ""
                    "ENABLED" -> enabled
                    "FAMILY_COLOR" -> familyColor
                    "FAMILY_HEADER_TEXT" -> familyHeaderText
                    "FAMILY_SUPPORT_TEXT" -> familySupportText
                    "FAMILY_IMAGE" -> familyImage
                    else -> {
                        // A column name not listed above is logged and left empty, so the row
                        // holds one value per column, in projection order.
                        log.error("Invalid column")
                        ""
                    }
                }
            }

    /**
     * Holds one logger shared by every instance. Only buildColumns uses it, for column names it
     * does not recognise.
     */
    companion object {
        private val log = Logger2(GesturesCursorProvider::class.java, "")
    }

    /**
     * Returns the V3 container column list. buildCursor does not call this method and picks its
     * own fallback columns.
     */
    override fun getDefaultColumns(): List<String> = CardProjections.CONTAINER_COLUMNS_V3

    /**
     * Returns null for any projection. This provider's rows are produced only by buildCursor.
     */
    override fun getRowArray(projection: Array<out String>?): Array<Any>? {
        return null
    }
}
