package app.dialogbutton

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureToggleEvent
import callback.ValueCallback

/**
 * A button of a feature's custom dialog. Mode 0 confirms (the screen gets CONFIRM); any other mode
 * cancels, and the screen's switch goes back off. Either way the dialog closes.
 */
class DialogButtonListener(
    private val callback: ValueCallback<Any>,
    private val dialog: AlertDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            callback(FeatureDialogEvent.CONFIRM)
        } else {
            callback(FeatureToggleEvent(false))
        }
        dialog.dismiss()
    }
}
