package app.hero

import actions.display.settings.TalriZaProviderItem
import android.database.MatrixCursor
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.settings2.DalnoNorSettingsProvider
import settings.container.FocItemProvider
import settings.container.FtmItemProvider
import settings.container.MiteTiaItemProvider
import settings.container.LtsItemProvider
import settings.container.QcProviderItem
import settings.container.LorleLinItemProvider
import settings.container.SplitScreenProvider
import settings.container.TapTapItemProvider
import settings.media.MediaControlItemProvider

/**
 * Builds one row per item provider, in the fixed order of the appendRow calls below.
 */
class SettingsCursorProvider : HeroProviderBase() {
    /**
     * Every lateinit provider must be assigned before queryCursor runs. Reading an unassigned one
     * throws UninitializedPropertyAccessException.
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


    override fun defaultColumns() = CardProjections.SETTINGS_COLUMNS_V3
    override fun rowValues(columns: Array<out String>): Array<Any?>? {
        // Not returning single row
        return null
    }

    override fun queryCursor(projection: Array<out String>?): MatrixCursor {
        // A null or empty projection falls back to defaultColumns(), as in the other card
        // providers.
        val columns = if (projection == null || projection.isEmpty()) {
            defaultColumns().toTypedArray()
        } else {
            projection
        }
        val cursor = MatrixCursor(columns)
        // Each provider gets the same columns array, so all rows follow one column order. The call
        // order sets the row order.
        appendRow(cursor,containerProviderItemFOC.rowValues(columns))
        appendRow(cursor,containerProviderItemQC.rowValues(columns))
        appendRow(cursor,containerProviderItemLTS.rowValues(columns))
        appendRow(cursor, containerProviderItemFTM.rowValues(columns))
        appendRow(cursor, containerProviderItemLorleLin.rowValues(columns))
        appendRow(cursor, containerProviderItemMiteTia.rowValues(columns))
        appendRow(cursor, containerProviderItemTalriZa.rowValues(columns))
        appendRow(cursor, containerProviderItemSplitScreen.rowValues(columns))
        appendRow(cursor, containerProviderItemMediaControl.rowValues(columns))
        appendRow(cursor, containerProviderItemDalnoNor.rowValues(columns))
        appendRow(cursor, containerProviderItemTapTap.rowValues(columns))
        return cursor
    }
}
