package actions.display.settings

import android.database.MatrixCursor
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase

class DisplayContainerProvider : HeroProviderBase() {

    /**
     * Both items must be assigned before query runs. Otherwise reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var containerProviderItemDalnoNor: DalnoNorProviderItem
    lateinit var containerProviderItemTalriZa: TalriZaProviderItem

    /**
     * This method must return list of projections that it supports
     * @return
     */
    override fun getSupportedColumns(): List<String> {
        return CardProjections.SETTINGS_COLUMNS_V2
    }

    /**
     * The container has no row of its own; query builds its rows from the items.
     */
    override fun getRowValues(projection: Array<String>?): Array<Any?>? {
        return null
    }

    /**
     *
     * Override the default query implementation for the Display Container
     * @param projection
     * @return
     */
    override fun query(projection: Array<String>?): MatrixCursor {
        var localProjection = projection
        // A null or empty projection falls back to the full column set.
        if (null == localProjection || localProjection.isEmpty()) {
            localProjection = CardProjections.SETTINGS_COLUMNS_V2.toTypedArray()
        }

        // One row per display feature
        val cursor = MatrixCursor(localProjection)
        // Rows always come in this order: Attentive Display first, then Edge Lights.
        HeroProviderBase.addRow(cursor, this.containerProviderItemTalriZa.getRowValues(localProjection))
        HeroProviderBase.addRow(cursor, this.containerProviderItemDalnoNor.getRowValues(localProjection))

        return cursor
    }
}
