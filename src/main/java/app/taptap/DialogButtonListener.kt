/*
 * Handles clicks on TapTapActionDialog's buttons, branching on a code. Code 0 dismisses. Code 1
 * clears the first-gesture flag, lazily loads and performs the selected action, then dismisses.
 * Code 2 clears the flag and turns the feature off. Any other code launches the dialog's settings
 * intent without dismissing.
 */
package app.taptap

import android.view.View
import app.preferences.PreferenceStore

class DialogButtonListener(
    private val owner: TapTapActionDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.action == 0) {
            owner.dismiss()
            return
        }

        if (this.action == 1) {
            PreferenceStore.putBoolean("actions_taptap_first_gesture", false)
            val selector = owner.actionSelector
            // Loads the persisted selection only when none is cached. If loading still yields no
            // target, nothing is performed and the dialog is still dismissed.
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
            val featureManager = owner.featureManager
            // Clearing the first-gesture flag first means that disabling the feature from this
            // dialog also marks the introduction as seen.
            featureManager.featureEnabled = false
            owner.dismiss()
            return
        }

        val settingsIntent = owner.intent
        settingsIntent.putExtra("extra_opened_via_modal", true)
        owner.requireActivity().startActivity(settingsIntent)
    }
}
