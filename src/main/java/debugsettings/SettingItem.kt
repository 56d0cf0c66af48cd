/*
 * Base for debug settings entries. Subclasses override applyChange, showChangeMessage and
 * refreshLabels, which do nothing by default, and set the title and summary shown for the entry.
 */
package debugsettings

import android.view.View
import app.actions.support.AppContextHelper
import app.ui.insets.ClickListener
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class SettingItem {
    @JvmField
    var listener: View.OnClickListener = ClickListener(26, this)

    var title: String = ""
    var summary: String = ""
    val scope: CoroutineExceptionHandler

    init {
        // The handler ignores both of its arguments, so any exception routed to it is dropped
        // without a trace.
        scope = CoroutineExceptionHandler { _, _ -> }
    }

    open fun applyChange() {
    }

    open fun showChangeMessage() {
    }

    open fun refreshLabels() {
    }

    companion object {
        @JvmStatic
        fun getResourceString(resourceId: Int): String {
            return AppContextHelper.getActionsApplication().resources
                .getString(resourceId)
        }
    }
}
