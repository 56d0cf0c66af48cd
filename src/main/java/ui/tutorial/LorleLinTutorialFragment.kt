/*
 * A quick-screenshot tutorial screen. On attach it finishes its host activity when no application
 * component is available. On view creation it sets the caption and label text on the lazily held
 * binding and logs each stage under the QUICK_SCREENSHOT key.
 */
package ui.tutorial

import android.content.Context
import android.os.Bundle
import android.view.View
import app.keys.LazyUtils
import app.binding.SwitchingProvider
import app.features.FeatureKey
import app.device.Logger2 as Logger
import app.tutorialscreen.TutorialScreenFragment
import com.motorola.actions.R
import common.UiUtils

class LorleLinTutorialFragment : TutorialScreenFragment() {

    val LOG: Logger =
        Logger(LorleLinTutorialFragment::class.java, FeatureKey.QUICK_SCREENSHOT.key)

    init {
        LazyUtils.lazy(SwitchingProvider(10, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // super.onAttach has already run, so the fragment is attached even when the activity is
        // then asked to finish.
        if (UiUtils.getApplicationComponent(this) == null) {
            UiUtils.finishActivity(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LOG.debug("FragmentLifecycle - onViewCreated - Started")

        // The binding is read through bindingLazy.value for each view it updates.
        bindingLazy.value.captionView.setText(R.string.quick_screenshot_right_corner)
        bindingLazy.value.labelView.setText(2131952401)

        LOG.debug("TutorialSetup - Title and Description set")
    }
}
