/*
 * Tutorial step for the torch-on action. It sets the torch-on texts and forwards each intent to
 * FlashOnChopTutorialActivity.onTorchTurnedOn, or calls UiUtils.finishActivity, depending on
 * EXTRA_FLASHLIGHT_FROM_ACTIONS.
 */
package ui.tutorial.belnetra

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.motorola.actions.R
import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity
import common.UiUtils

class TorchOnTutorialFragment : BaseTutorialFragment() {
    override val actionName: String = "com.motorola.ACTION_TUTORIAL_TORCH_ON"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerText.setText(R.string.flash_on_chop_tutorial_torch_on_subtitle)
        binding.messageText.setText(R.string.flash_on_chop_tutorial_torch_on_title)
        playAnimation()
    }

    /**
     * Unlike the torch-off step, this keeps no flag and leaves the base unregister hook in place,
     * which only logs.
     */
    override fun handleIntent(intent: Intent) {
        val belneTraTutorialActivity = activity as? FlashOnChopTutorialActivity
        if (belneTraTutorialActivity != null) {
            if (intent.getBooleanExtra("EXTRA_FLASHLIGHT_FROM_ACTIONS", false)) {
                belneTraTutorialActivity.onTorchTurnedOn()
            } else {
                // Reached when the extra is absent or false, defaulting to false.
                UiUtils.finishActivity(this)
            }
        }
    }
}
