/*
 * Builds a settings cursor with twelve rows, one from each item provider held in the fields below.
 * The columns come from the caller's projection, or from CardProjections.SETTINGS_COLUMNS_V4 when
 * none is given. Each provider is asked for its values against the same column list, and the
 * result is passed to addRow along with the cursor. All twelve lateinit providers must be assigned
 * before buildCursor runs; reading one that is unset throws UninitializedPropertyAccessException.
 */
package app.heroes

import android.database.MatrixCursor
import actions.display.settings.TalriZaProviderItem as TalriZaItemProvider
import actions.display.settings.DalnoNorProviderItem as DalnoNorItemProvider
import app.actions.settings.ApproachToSilenceSettings
import app.actions.settings.FocItemProvider
import app.actions.settings.FtmItemProvider
import app.actions.settings.MiteTiaItemProvider
import app.actions.settings.LtsItemProvider
import app.actions.settings.QuickControlItemProvider
import app.actions.settings.LorleLinItemProvider
import app.actions.settings.SplitScreenSettings
import app.actions.settings.TapTapSettings
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.cards.columns.addRows
import mediacontrol.MediaControlProvider

class SettingsCursorProvider : HeroProviderBase() {
    /**
     * Assigned from outside this class. buildCursor reads this provider first, so its row is the
     * cursor's first.
     */
    lateinit var containerProviderItemFOC: FocItemProvider
    lateinit var containerProviderItemQC: QuickControlItemProvider
    lateinit var containerProviderItemLTS: LtsItemProvider
    lateinit var containerProviderItemFTM: FtmItemProvider
    lateinit var containerProviderItemLorleLin: LorleLinItemProvider
    lateinit var containerProviderItemMediaControl: MediaControlProvider
    lateinit var containerProviderItemMiteTia: MiteTiaItemProvider
    lateinit var containerProviderItemTalriZa: TalriZaItemProvider
    lateinit var containerProviderItemSplitScreen: SplitScreenSettings
    lateinit var containerProviderItemDalnoNor: DalnoNorItemProvider
    lateinit var containerProviderItemTapTap: TapTapSettings
    lateinit var containerProviderItemATS: ApproachToSilenceSettings
    
    override fun getDefaultColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V4

    /**
     * Returns null for every projection. This provider's rows come only from buildCursor.
     */
    override fun getRowArray(projection: Array<out String>?) = null

    override fun buildCursor(projection: Array<out String>?): MatrixCursor {
        // A null projection and an empty projection both fall back to the V4 settings columns. Any
        // other projection is used as given.
        val cursorColumnName = if (projection.isNullOrEmpty()) CardProjections.SETTINGS_COLUMNS_V4.toTypedArray() else projection
        return MatrixCursor(cursorColumnName).apply {
            // Each call spreads the columns into a new array, so a provider that changes its
            // argument cannot alter the columns the next provider receives. The row order here is
            // fixed and differs from the field order: MiteTia comes before TalriZa, and
            // MediaControl comes after SplitScreen.
            addRow(this, containerProviderItemFOC.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemQC.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemLTS.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemFTM.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemLorleLin.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemMiteTia.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemTalriZa.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemSplitScreen.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemMediaControl.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemDalnoNor.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemTapTap.getRowValues(arrayOf(*cursorColumnName)))
            addRow(this, containerProviderItemATS.getRowValues(arrayOf(*cursorColumnName)))
        }
    }

}
