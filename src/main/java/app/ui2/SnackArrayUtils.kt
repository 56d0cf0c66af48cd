package app.ui2

import android.app.Dialog
import android.util.SparseArray

/** The rationales a handler keeps on screen (see PermissionRationaleDialog). */
object SnackArrayUtils {
    /** Dismisses every rationale still showing and forgets them. */
    @JvmStatic
    fun clear(shown: SparseArray<Any>) {
        val pending = (0 until shown.size()).map { shown.valueAt(it) }
        shown.clear()
        pending.forEach { (it as? Dialog)?.dismiss() }
    }
}
