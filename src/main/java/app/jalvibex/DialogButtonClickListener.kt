/*
 * Click handler for the feature-conflict dialog in OverchargeSettingsFragment: action 0 turns off
 * Maya prediction mode, any other action turns off persistent mode, and both then dismiss the
 * dialog.
 */
package app.jalvibex

import android.view.View
import app.schedule.JalviBexManager

class DialogButtonClickListener(
    val fragment: OverchargeSettingsFragment,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.getValbeVexRepository()
                JalviBexManager.disableMayaPredictionMode()
                fragment.featureConflictDialog.dismiss()
            }
            else -> {
                fragment.getValbeVexRepository()
                JalviBexManager.disablePersistentMode()
                fragment.featureConflictDialog.dismiss()
            }
        }
    }
}
