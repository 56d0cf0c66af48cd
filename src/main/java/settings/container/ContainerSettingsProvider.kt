/*
 * Builds one cursor holding the rows of eight injected per-feature providers. getCursor settles
 * the column list first, falling back to the default settings columns when the caller gives none.
 * It then asks each provider for its row under that same projection and appends the rows in a
 * fixed order. This class's own getRowValues returns null, since it has no row of its own.
 */
package settings.container

import android.database.MatrixCursor
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.cards.columns.addRows
import app.actions.settings.FocItemProvider
import app.actions.settings.FtmItemProvider
import app.actions.settings.LorleLinItemProvider
import app.actions.settings.LtsItemProvider
import app.actions.settings.MiteTiaItemProvider
import app.actions.settings.QuickControlItemProvider as QcProviderItem
import mediacontrol.MediaControlProvider as MediaControlProviderItem
import javax.inject.Inject

/**
 * Provider that merges the rows of all container provider items into one cursor.
 */
class ContainerSettingsProvider: HeroProviderBase() {

    /**
     * All eight providers are field-injected and must be set before getCursor runs.
     */
    @Inject
    lateinit var containerProviderItemFOC: FocItemProvider

    @Inject
    lateinit var containerProviderItemQC: QcProviderItem

    @Inject
    lateinit var containerProviderItemLTS: LtsItemProvider

    @Inject
    lateinit var containerProviderItemFTM: FtmItemProvider

    @Inject
    lateinit var containerProviderItemLorleLin: LorleLinItemProvider

    @Inject
    lateinit var containerProviderItemMediaControl: MediaControlProviderItem

    @Inject
    lateinit var containerProviderItemMiteTia: MiteTiaItemProvider

    @Inject
    lateinit var containerProviderItemSplitScreen: SplitScreenProvider

    override fun getColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V2

    /**
     * Null here; the merged rows are produced by getCursor instead.
     */
    override fun getRowValues(projection: Array<String>?) = null

    override fun getCursor(projection: Array<String>?): MatrixCursor {
        // Both a null and an empty projection fall back to SETTINGS_COLUMNS_V2, so the cursor
        // always has columns, and every provider below receives this resolved projection rather
        // than the raw argument.
        val cursorProjection = projection.takeIf { !it.isNullOrEmpty() }
            ?: CardProjections.SETTINGS_COLUMNS_V2.toTypedArray()
        val cursor = MatrixCursor(cursorProjection)

        // Rows land in the cursor in the order of these calls, FOC first and split screen last, so
        // reordering the calls reorders the rows.
        cursor.addRows(containerProviderItemFOC.getRowValues(cursorProjection))
        cursor.addRows(containerProviderItemQC.getRowValues(cursorProjection))
        cursor.addRows(containerProviderItemLTS.getRowValues(cursorProjection))
        cursor.addRows(containerProviderItemFTM.getRowValues(cursorProjection))
        cursor.addRows(containerProviderItemLorleLin.getRowValues(cursorProjection))
        cursor.addRows(containerProviderItemMediaControl.getRowValues(cursorProjection))
        cursor.addRows(containerProviderItemMiteTia.getRowValues(cursorProjection))
        // SplitScreenProvider declares getRowValues public, which lets it be called directly from
        // this class.
        cursor.addRows(containerProviderItemSplitScreen.getRowValues(cursorProjection))
        return cursor
    }
}
