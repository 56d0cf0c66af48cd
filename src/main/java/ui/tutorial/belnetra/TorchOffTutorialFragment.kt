/*
 * Tutorial step for the torch-off action. It sets its texts, and on an intent it clears its flag
 * and either reports the change to FlashOnChopTutorialActivity or calls UiUtils.finishActivity.
 * When the fragment pauses without having handled an intent, the unregister hook starts
 * FlashOnChopService.
 */
package ui.tutorial.belnetra

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.device.ServiceController
import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService
import com.motorola.actions.R
import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity
import common.UiUtils

class TorchOffTutorialFragment : BaseTutorialFragment() {
    /**
     * Starts as true, and only handleIntent sets it to false. Nothing here resets it, so after one
     * handled intent this instance never starts the service on pause.
     */
    var stopServiceOnUnregister: Boolean = true
    override val actionName: String = "com.motorola.ACTION_TUTORIAL_TORCH_OFF"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerText.setText(R.string.flash_on_chop_tutorial_torch_off_subtitle)
        binding.messageText.setText(R.string.flash_on_chop_tutorial_torch_off_title)
    }

    override fun handleIntent(intent: Intent) {
        stopServiceOnUnregister = false
        // When the host is not FlashOnChopTutorialActivity, the only effect is the cleared flag.
        val belneTraTutorialActivity = activity as? FlashOnChopTutorialActivity
        if (belneTraTutorialActivity != null) {
            // A true extra calls onTorchTurnedOff. A missing or false extra calls
            // UiUtils.finishActivity instead.
            if (intent.getBooleanExtra("EXTRA_FLASHLIGHT_FROM_ACTIONS", false)) {
                belneTraTutorialActivity.onTorchTurnedOff()
            } else {
                UiUtils.finishActivity(this)
            }
        }
    }

    /**
     * Replaces the base logging hook. It runs only after a successful unregister with an activity
     * attached.
     */
    override fun onUnregisterReceiver() {
        if (stopServiceOnUnregister) {
            val context: Context? = activity
            if (context != null) {
                val applicationContext: Context? = context.applicationContext
                if (applicationContext != null) {
                    ServiceController.startServiceSafely(Intent(applicationContext, FlashOnChopService::class.java))
                }
            }
        }
    }
}
