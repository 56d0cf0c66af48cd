/*
 * Builds a settings cursor from eleven item providers held in lateinit fields. queryCursor
 * resolves its columns as GesturesCursorProvider does: the projection, or defaultColumns when it
 * is null or empty. It then asks each provider for its values in a fixed order and passes each
 * result to appendRow. Cursor order therefore follows the order of those calls, not the order of
 * the fields.
 */
package app.hero

import actions.display.settings.TalriZaProviderItem
import android.database.MatrixCursor
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.settings2.DalnoNorSettingsProvider
import app.actions.settings.FocItemProvider
import app.actions.settings.FtmItemProvider
import app.actions.settings.MiteTiaItemProvider
import app.actions.settings.LtsItemProvider
import app.actions.settings.QuickControlItemProvider as QcProviderItem
import app.actions.settings.LorleLinItemProvider
import settings.container.SplitScreenProvider
import app.actions.settings.TapTapSettings as TapTapItemProvider
import app.defaults.MediaControlSettingsProvider as MediaControlItemProvider

class SettingsCursorProvider : HeroProviderBase() {
    /**
     * Every one of these fields must be assigned before queryCursor runs, because reading an
     * unassigned lateinit field throws UninitializedPropertyAccessException.
     */
    lateinit var containerProviderItemFOC: FocItemProvider
    lateinit var containerProviderItemQC: QcProviderItem
    lateinit var containerProviderItemLTS: LtsItemProvider
    lateinit var containerProviderItemFTM: FtmItemProvider
    lateinit var containerProviderItemLorleLin: LorleLinItemProvider
    lateinit var containerProviderItemMiteTia: MiteTiaItemProvider
    lateinit var containerProviderItemTalriZa: TalriZaProviderItem
    lateinit var containerProviderItemSplitScreen: SplitScreenProvider

    lateinit var containerProviderItemMediaControl: MediaControlItemProvider

    lateinit var containerProviderItemDalnoNor: DalnoNorSettingsProvider
    lateinit var containerProviderItemTapTap: TapTapItemProvider


    /**
     * This set is used only when the projection is null or empty.
     */
    override fun defaultColumns() = CardProjections.SETTINGS_COLUMNS_V3
    override fun rowValues(columns: Array<out String>): Array<Any?>? {
        // Not returning single row
        return null
    }

    override fun queryCursor(projection: Array<out String>?): MatrixCursor {
        val columns = if (projection == null || projection.isEmpty()) {
            defaultColumns().toTypedArray()
        } else {
            projection
        }
        val cursor = MatrixCursor(columns)
        // Each provider gets its own copy of the column array through arrayOf(*columns), so a
        // change a provider makes to its array does not reach the cursor's columns or the next
        // provider.
        appendRow(cursor, containerProviderItemFOC.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemQC.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemLTS.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemFTM.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemLorleLin.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemMiteTia.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemTalriZa.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemSplitScreen.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemMediaControl.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemDalnoNor.getRowValues(arrayOf(*columns)))
        appendRow(cursor, containerProviderItemTapTap.getRowValues(arrayOf(*columns)))
        // A new cursor is built per call; nothing is cached between queries.
        return cursor
    }
}
