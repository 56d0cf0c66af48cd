/*
 * An activity result contract that launches the quick capture camera preview for the tutorial and
 * reports whether it ended with RESULT_OK. Version 0 opens the V5 preview; any other version opens
 * the older preview.
 */
package app.quickcapture.tutorial

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity
import com.motorola.actions.ui.tutorial.qc.success.QuickCaptureTutorialCameraPreview
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialCameraPreviewV5
import androidx.activity.result.contract.ActivityResultContract as ConnectionStateObservable

class QuickCaptureTutorialContract(val activity: QuickCaptureTutorialActivity, val version: Int) :
    ConnectionStateObservable<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return when (version) {
            0 -> {
                Intent(
                    activity as QuickCaptureTutorialActivityV5, QuickCaptureTutorialCameraPreviewV5::class.java
                )
            }
            else -> {
                Intent(activity, QuickCaptureTutorialCameraPreview::class.java)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return when (version) {
            0 -> {
                // Both versions count only RESULT_OK as success; a canceled result or any other
                // code yields false, and the intent is not read.
                resultCode == RESULT_OK
            }
            else -> {
                resultCode == RESULT_OK
            }
        }
    }
}
