/*
 * Turns a dialog button press into a setting change on the owning MiteTiaSettingsHandler, reports
 * the change through the callback, then dismisses the dialog.
 */
package app.di2

import android.content.DialogInterface
import callback.ValueCallback
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureToggleEvent

class DialogChoiceListener private constructor(
    private val mode: Int,
    private val callback: ValueCallback<Any>,
    private val owner: MiteTiaSettingsHandler
) : DialogInterface.OnClickListener {

    /**
     * Putting the callback first selects mode 1, which sends FeatureDialogEvent.CONFIRM and then
     * enables the setting.
     */
    constructor(callback: ValueCallback<Any>, owner: MiteTiaSettingsHandler) : this(1, callback, owner)

    /**
     * Putting the owner first selects mode 0, which disables the setting and reports
     * FeatureToggleEvent(false).
     */
    constructor(owner: MiteTiaSettingsHandler, callback: ValueCallback<Any>) : this(0, callback, owner)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                owner.miteTiaSettingsUpdater.setEnabled("s", false)
                callback.invoke(FeatureToggleEvent(false))
                dialog.dismiss()
            }
            else -> {
                callback.invoke(FeatureDialogEvent.CONFIRM)
                owner.miteTiaSettingsUpdater.setEnabled("s", true)
                dialog.dismiss()
            }
        }
    }
}
