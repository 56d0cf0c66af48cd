package app.provider3

import android.database.MatrixCursor
import app.actions.settings.ApproachToSilenceSettings
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.defaults.MediaControlSettingsProvider
import app.displaysettings.TalriZaSettings
import app.displaysettings.DalnoNorSettings
import app.gesture.cards.BelneTraCard
import app.gesture.cards.FlipToMuteCard
import app.gesture.cards.WelvaRelCard
import app.gesture.cards.MiteTiaCard
import app.gesture.cards.QuickCaptureCard
import app.gesture.cards.LorleLinCard
import app.gesture.cards.SplitScreenCard
import app.gesture.cards.TapTapCard

/**
 * Builds one cursor row per card object, in the fixed order of the calls in queryContainers.
 */
class SettingsContainerProvider : HeroProviderBase() {
    /**
     * Every lateinit card below must be assigned before queryContainers runs. Reading an
     * unassigned one throws UninitializedPropertyAccessException.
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

    override fun getDefaultValues(projection: Array<String>): Array<Any>? {
        return null
    }

    override fun queryContainers(projectionIn: Array<String>?): MatrixCursor {
        val projection = projectionIn ?: emptyArray()
        // A null or empty projection falls back to SETTINGS_COLUMNS_V5, the same list that
        // getDefaultColumns returns.
        val projectionToUse =
            if (projection.isEmpty()) CardProjections.SETTINGS_COLUMNS_V5.toTypedArray() else projection
        val cursor = MatrixCursor(projectionToUse)
        // Every card is asked for values against the same projectionToUse. Rows appear in this
        // call order, from BelneTraCard first to ApproachToSilenceSettings last, so reordering
        // these lines reorders the cursor.
        addValues(cursor, containerProviderItemFOC.getValues(projectionToUse))
        addValues(cursor, containerProviderItemQC.getValues(projectionToUse))
        addValues(cursor, containerProviderItemLTS.getValues(projectionToUse))
        addValues(cursor, containerProviderItemFTM.getValues(projectionToUse))
        addValues(cursor, containerProviderItemLorleLin.getValues(projectionToUse))
        addValues(cursor, containerProviderItemMiteTia.getValues(projectionToUse))
        addValues(cursor, containerProviderItemTalriZa.getValues(projectionToUse))
        addValues(cursor, containerProviderItemSplitScreen.getValues(projectionToUse))
        addValues(cursor, containerProviderItemMediaControl.getValues(projectionToUse))
        addValues(cursor, containerProviderItemDalnoNor.getValues(projectionToUse))
        addValues(cursor, containerProviderItemTapTap.getValues(projectionToUse))
        addValues(cursor, containerProviderItemATS.getValues(projectionToUse))
        return cursor
    }
}
