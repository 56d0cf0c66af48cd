/*
 * Builds the settings container cursor by asking twelve injected card providers for one set of row
 * values each and handing every set to addValues on the same cursor. Each card receives the same
 * projection, chosen from the caller's projection or SETTINGS_COLUMNS_V5 when none is given, so
 * all contributions share one column layout. The cursor's contents therefore depend entirely on
 * what each card returns for that projection.
 */
package app.provider3

import android.database.MatrixCursor
import app.actions.settings.ApproachToSilenceSettings
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.defaults.MediaControlSettingsProvider
import app.displaysettings.TalriZaSettings
import app.displaysettings.DalnoNorSettings
import app.actions.settings.FocItemProvider as BelneTraCard
import app.actions.settings.FtmItemProvider as FlipToMuteCard
import app.actions.settings.LtsItemProvider as WelvaRelCard
import app.actions.settings.MiteTiaItemProvider as MiteTiaCard
import app.actions.settings.QuickControlItemProvider as QuickCaptureCard
import app.actions.settings.LorleLinItemProvider as LorleLinCard
import app.actions.settings.SplitScreenSettings as SplitScreenCard
import app.actions.settings.TapTapSettings as TapTapCard

class SettingsContainerProvider : HeroProviderBase() {
    /**
     * Every lateinit card here must be assigned before queryContainers runs; reading an unassigned
     * one throws UninitializedPropertyAccessException and the whole query fails at that card.
     */
    lateinit var containerProviderItemFOC: BelneTraCard
    lateinit var containerProviderItemQC: QuickCaptureCard
    lateinit var containerProviderItemLTS: WelvaRelCard
    lateinit var containerProviderItemFTM: FlipToMuteCard
    lateinit var containerProviderItemLorleLin: LorleLinCard
    lateinit var containerProviderItemMiteTia: MiteTiaCard
    lateinit var containerProviderItemTalriZa: TalriZaSettings
    lateinit var containerProviderItemSplitScreen: SplitScreenCard
    lateinit var containerProviderItemMediaControl: MediaControlSettingsProvider
    lateinit var containerProviderItemDalnoNor: DalnoNorSettings
    lateinit var containerProviderItemTapTap: TapTapCard
    lateinit var containerProviderItemATS: ApproachToSilenceSettings

    override fun getDefaultColumns(): List<String> {
        return CardProjections.SETTINGS_COLUMNS_V5
    }

    /**
     * No default values are supplied; this returns null.
     */
    override fun getDefaultValues(projection: Array<String>): Array<Any>? {
        return null
    }

    override fun queryContainers(projectionIn: Array<String>?): MatrixCursor {
        val projection = projectionIn ?: emptyArray()
        // A null or empty projection falls back to SETTINGS_COLUMNS_V5, the same list
        // getDefaultColumns reports, so cards never see an empty projection.
        val projectionToUse =
            if (projection.isEmpty()) CardProjections.SETTINGS_COLUMNS_V5.toTypedArray() else projection
        val cursor = MatrixCursor(projectionToUse)
        // Every card is asked for values against the same projectionToUse. Rows appear in this
        // call order, from BelneTraCard first to ApproachToSilenceSettings last, so reordering
        // these lines reorders the cursor.
        addValues(cursor, containerProviderItemFOC.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemQC.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemLTS.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemFTM.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemLorleLin.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemMiteTia.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemTalriZa.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemSplitScreen.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemMediaControl.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemDalnoNor.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemTapTap.getRowValues(projectionToUse))
        addValues(cursor, containerProviderItemATS.getRowValues(projectionToUse))
        // The returned cursor is positioned before its first row, as MatrixCursor starts.
        return cursor
    }
}
