/*
 * A base tutorial screen for quick capture that sets its caption and label texts and, on finish,
 * turns the feature on and closes the activity. The feature manager comes from the application
 * component in onAttach. If no component is available, the activity is finished instead and the
 * manager stays unassigned, so onFinishClicked would then throw on the lateinit.
 */
package app.quickcapture.tutorial

import android.content.Context
import android.os.Bundle
import android.view.View
import app.log.settings.QuickCaptureFeatureManager
import app.provider4.AppComponent
import common.UiUtils
import app.tutorialscreen.TutorialScreenFragment as ScreenFragment
import com.motorola.actions.R

open class QuickCaptureBaseFragment : ScreenFragment() {
    lateinit var quickCaptureFeatureManager: QuickCaptureFeatureManager

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        (UiUtils.getApplicationComponent(this) as AppComponent?)?.let {
            quickCaptureFeatureManager = it.quickCaptureFeatureManagerProvider.get()
        } ?: UiUtils.finishActivity(this)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingLazy.value.apply {
            captionView.setText(R.string.settings_quickcapture)
            labelView.setText(R.string.quick_capture_title)
        }
    }

    final override fun onFinishClicked() {
        quickCaptureFeatureManager.enable()
        UiUtils.finishActivity(this@QuickCaptureBaseFragment)
    }
}
