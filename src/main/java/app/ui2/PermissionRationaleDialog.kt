package app.ui2

import android.app.Activity
import android.app.AlertDialog
import android.util.SparseArray
import android.widget.Button

/**
 * The rationale the detail screen shows when a permission is missing: the message and one action
 * button. The button closes the dialog and reports [position] to the listener (ClickHandler type
 * 0); while it shows, the dialog is kept in [shown] under [position].
 */
object PermissionRationaleDialog {
    @JvmStatic
    fun show(
        message: String,
        buttonTextId: Int,
        listener: PositionListener,
        activity: Activity,
        position: Int,
        shown: SparseArray<Any>
    ) {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(buttonTextId, null)
            .create()
        dialog.setOnDismissListener { shown.remove(position) }
        dialog.show()
        val button: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener(ClickHandler(dialog, listener, position, 0))
        shown.put(position, dialog)
    }
}
