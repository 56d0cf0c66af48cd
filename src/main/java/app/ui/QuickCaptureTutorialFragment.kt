/*
 * Shows the quick-capture tutorial page and, when the tutorial is completed, enables the feature
 * and closes the activity. onAttach gets the feature manager from the application component, or
 * finishes the activity if there is no component. onViewCreated fills in the title, the
 * description and an image that depends on the brand.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.motorola.actions.R
import common.UiUtils
import app.device.DeviceProperties
import app.log.settings.QuickCaptureFeatureManager
import app.provider4.AppComponent
import app.actions.support.FeatureType

open class QuickCaptureTutorialFragment : BaseFragment() {

    private var featureType = FeatureType.NOT_VALID

    /**
     * This is set only in onAttach, and only when a component exists; completeTutorial depends on
     * it having been set.
     */
    lateinit var featureManager: QuickCaptureFeatureManager

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = UiUtils.getApplicationComponent(this)
        if (appComponent != null) {
            featureManager = (appComponent as AppComponent).quickCaptureFeatureManagerProvider.get()
        } else {
            UiUtils.finishActivity(this)
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding().titleText.setText(R.string.qc_enrolled_tutorial_quick_captures_to_be_saved_to_notes)
        binding().descriptionText.setText(R.string.qc_enrolled_tutorial_or_you_can_manually_delete_notes)

        // Secondary-brand devices show a different short-press image.
        if (DeviceProperties.isSecondaryBrand()) {
            binding().tutorialImage?.setImageResource(R.drawable.tutorial_short_press_secondary_brand)
        } else {
            binding().tutorialImage?.setImageResource(R.drawable.tutorial_short_press)
        }
    }

    final override fun completeTutorial() {
        featureManager.enable()
        UiUtils.finishActivity(this)
    }
}
