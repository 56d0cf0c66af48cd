/*
 * Shows a tutorial screen whose title and description are set from fixed string resources and
 * whose image is chosen by a device brand check once the view exists. Attaching closes the host
 * activity when no application component can be obtained. Each step is logged through a Logger2
 * tagged with a feature key, and that same logger is exposed as a public field.
 */
package app.binding

import android.content.Context
import android.os.Bundle
import android.view.View
import app.device.DeviceProperties
import app.device.Logger2
import app.features.FeatureKey
import app.keys.LazyUtils
import fragments.BaseFragment
import common.UiUtils

class LorleLinTutorialFragment : BaseFragment() {

    private val logger = Logger2(
        LorleLinTutorialFragment::class.java,
        FeatureKey.QUICK_SCREENSHOT.key
    )

    init {
        LazyUtils.create { this }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logger.debug("FragmentLifecycle - onAttach - Invoked")

        // When no application component can be reached, the host activity is finished right at
        // attach time.
        if (UiUtils.getApplicationComponent(this) == null) {
            UiUtils.finishActivity(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.debug("FragmentLifecycle - onViewCreated - Started")

        // Setup Static Text
        binding.titleView.setText(2131952402)
        binding.descriptionView.setText(2131952401)

        val imageResId: Int
        // The brand check picks one of two image resources; every other brand gets the second one.
        if (DeviceProperties.isLenovoBrand()) {
            logger.debug("DeviceCheck - Lenovo brand detected")
            imageResId = 2131231423
        } else {
            logger.debug("DeviceCheck - Non-Lenovo brand detected")
            imageResId = 2131231424
        }

        val imageView = binding.iconView
        // The binding's iconView is nullable, so the image is only applied when that view is
        // present.
        if (imageView != null) {
            imageView.setImageResource(imageResId)
        }

        logger.debug("TutorialSetup - Title, Description, and Image configured")
    }

    /** The fragment's logger, as SwitchingProvider kind 0 reads it. */
    @JvmField
    val fragmentLogger: Logger2 = logger
}
