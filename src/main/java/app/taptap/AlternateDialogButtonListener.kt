/*
 * Handles clicks on the tutorial fragment's controls, branching on a code. Code 0 only dismisses.
 * Code 1 clears the first-gesture flag, performs the selected action and dismisses. Code 2 clears
 * the flag, disables the feature and dismisses. Any other code opens the configuration screen and
 * leaves the fragment showing.
 */
package app.taptap

import android.view.View
import app.preferences.PreferenceStore

class AlternateDialogButtonListener(
    private val owner: TapTapTutorialFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.action == 0) {
            owner.dismiss()
            return
        }

        if (this.action == 1) {
            PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
            val selector = owner.tapTapActionSelector
            // The selector may not have loaded its action yet. Loading it first lets a stored
            // choice run on the first tap.
            if (selector.currentTarget == null) {
                selector.loadSelectedAction()
            }
            val currentTarget = selector.currentTarget
            if (currentTarget != null) {
                currentTarget.perform()
            }
            owner.dismiss()
            return
        }

        if (this.action == 2) {
            PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
            val featureManager = owner.settingsRepository
            featureManager.featureEnabled = false
            owner.dismiss()
            return
        }

        val settingsIntent = owner.configurationIntent
        // The extra tells the configuration screen that it was opened from this modal.
        settingsIntent.putExtra("extra_opened_via_modal", true)
        owner.requireActivity().startActivity(settingsIntent)
    }
}
