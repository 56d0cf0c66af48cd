/*
 * Content provider that answers queries about one feature's enabled state. queryTalriZaState
 * builds a cursor from the requested projection and adds a row when the enabled column is
 * requested. That row holds 1 only when the feature is both supported and switched on, and 0
 * otherwise.
 */
package app.talriza

import actions.support.FeatureHelper
import android.database.MatrixCursor
import android.net.Uri
import app.attentive.TalriZaManager
import app.cards.columns.HeroProviderBase
import app.feature.settings.DeviceState

class TalriZaProvider(private val talriZaManager: TalriZaManager) :
    HeroProviderBase() {
    companion object {
        val ATTENTIVE_DISPLAY_URI: Uri =
            Uri.parse("content://com.motorola.actions.settings.provider/talriZa")
    }

    @Suppress("UNCHECKED_CAST")
    override fun getColumnNames(): List<String?>? {
        return TalriZaKeys.ENABLED_KEYS as List<String?>
    }

    /**
     * Always null here; rows are built per query in queryTalriZaState.
     */
    override fun getRowValues(strArr: Array<String?>?): Array<Any?>? {
        return null
    }

    override fun queryTalriZaState(strArr: Array<String?>?): MatrixCursor? {
        var matrixCursor: MatrixCursor? = null
        TalriZaKeys.LOGGER
            .debug("QueryInitiated - Projection: " + strArr.contentToString())
        // A null or empty projection returns null rather than an empty cursor.
        if (strArr != null) {
            if (strArr.size != 0) {
                matrixCursor = MatrixCursor(strArr)
                for (str in strArr) {
                    if (TalriZaKeys.ENABLED_KEYS.get(0) == str) {
                        val z =
                            if (FeatureHelper.isTalriZaSupported() && DeviceState.isTalriZaOn()) true else false
                        TalriZaKeys.LOGGER
                            .debug("CursorRowAdded - Column: " + str + ", Enabled: " + (if (z) 1 else 0))
                        // Each row has as many cells as the projection, but only the enabled
                        // column is filled and the rest stay null. If the projection names that
                        // column twice, two rows are added, and both are filled at the column's
                        // first index.
                        val row = arrayOfNulls<Any>(strArr.size)
                        row[strArr.indexOf(str)] = Integer.valueOf(if (z) 1 else 0)
                        matrixCursor.addRow(row)
                    }
                }
            }
        }
        return matrixCursor
    }
}
