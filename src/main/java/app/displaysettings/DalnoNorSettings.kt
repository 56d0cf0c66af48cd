/*
 * Builds the single settings-card row for a display feature and serves it as a cursor. getColumns
 * exposes the column list. buildRow gathers the live values: a support code, the service's enabled
 * flag, a stored card priority and a usage count. It passes them with fixed values to createRow in
 * one positional order. queryCursor then wraps that row in a one-row MatrixCursor.
 */
package app.displaysettings

import android.database.MatrixCursor
import app.features.FeatureKey
import app.features.FeatureManager.getAnalyticsRecorder
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.actions.catalog.ActionFeature
import app.preferences.PreferenceStore
import dalnonor.DalnoNor

class DalnoNorSettings : HeroProviderBase() {

    public override fun getColumns(): List<String> {
        return CardProjections.SETTINGS_COLUMNS_V5
    }

    public override fun buildRow(ss: Array<String>):
            Array<Any> {
        // Support is coded as 1 or 2, not 1 or 0, so unsupported still gives a nonzero value here,
        // while enabled below uses 1 or 0.
        val isSupported = if (DalnoNor.isFeatureSupported()) {
            1
        } else {
            2
        }
        val key = ActionFeature.EDGE_LIGHTS
        val enabled = if (DalnoNor.isServiceEnabled()) 1 else 0
        val priority = PreferenceStore.getInt("com.motorola.actions_preferences", 3, "card_priority_edge_lights")
        val count = getAnalyticsRecorder().getCount(FeatureKey.EDGE_LIGHTS)
        // Arguments are positional, so inserting or reordering one shifts every later value into
        // the wrong column of the row matched against ss.
        return createRow(ss,
                isSupported,
                2131951928,
                2131951929,
                2131231179,
                enabled,
                "content://com.motorola.actions.settings.provider/displaycontainer/edge_lights",
                count,
                priority,
                2131231134,
                2131231015,
                2131952197,
                2131952209,
                2131952186,
                2131231135,
                key.priority,
                key.id,
                "display",
                key.category.ordinal
            ).toTypedArray()
    }

    override fun queryCursor(projection: Array<String>?): MatrixCursor {
        // A null or empty projection falls back to the full column list, so the cursor never has
        // zero columns.
        val proj = if (projection == null || projection.isEmpty()) {
            CardProjections.SETTINGS_COLUMNS_V5.toTypedArray()
        } else {
            projection
        }
        val cursor = MatrixCursor(proj)
        // The same proj array is handed to buildRow, so each value lands under the cursor column
        // it was built for.
        HeroProviderBase.addRow(cursor, buildRow(proj))
        return cursor
    }
}
