/*
 * A gesture tutorial screen whose binding, views and three-finger drag detector each come from a
 * lazy FragmentViewProvider, picked by a per-member index. While the fragment is resumed and
 * BooleanFlag is set, the detector's callback is registered with TouchEventDispatcher, and onPause
 * removes it again. The same flag chooses the Lottie animation in onViewCreated. The get*View
 * overrides hand these views to BaseFragment and report that there is no preview view.
 */
package ui.tutorial

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.GestureTutorialBinding
import app.tutorial.BaseFragment
import app.keys.LazyUtils
import app.display.isFeatureEnabled
import app.device.BooleanFlag
import app.device.Logger2 as Logger
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import common.UiUtils
import app.provider.CameraSession as ThreeFingerDragDetector
import app.provider.InputReceiverManager as TouchEventDispatcher
import app.provider.LogHolder as DetectorLog

class GestureTutorialFragment : BaseFragment() {
    /**
     * Indexes 0 to 8 choose which member the shared FragmentViewProvider supplies for each
     * property.
     */
    private val binding: GestureTutorialBinding by LazyUtils.lazy(FragmentViewProvider(this, 0))
    private val handleView: View by LazyUtils.lazy(FragmentViewProvider(this, 1))
    private val descriptionText: TextView by LazyUtils.lazy(FragmentViewProvider(this, 2))
    private val titleText: TextView by LazyUtils.lazy(FragmentViewProvider(this, 3))
    private val iconImage: ImageView by LazyUtils.lazy(FragmentViewProvider(this, 4))
    private val arrowImage: ImageView by LazyUtils.lazy(FragmentViewProvider(this, 5))
    private val closeImage: ImageView by LazyUtils.lazy(FragmentViewProvider(this, 6))
    private val lottieAnimation: LottieAnimationView by LazyUtils.lazy(FragmentViewProvider(this, 7))
    private val gestureDetector: ThreeFingerDragDetector by LazyUtils.lazy(FragmentViewProvider(this, 8))

    /** Run (DispatchRunnable kind 16) once the three-finger drag down is seen. */
    val onSuccessRunnable: Runnable
        get() = screenShotRunnable

    override fun onResume() {
        super.onResume()
        // Both the add here and the remove in onPause check BooleanFlag, so each registration gets
        // its own removal across a resume and pause.
        if (BooleanFlag.getFlag()) {
            LOG.debug("Register three finger drag detector")
            val detector = gestureDetector
            DetectorLog.logger.debug("Start three finger drag detector")
            // onPause removes this same detector.callback from the dispatcher.
            TouchEventDispatcher.addListener(detector.callback)
        }
    }

    override fun onPause() {
        super.onPause()
        if (BooleanFlag.getFlag()) {
            LOG.debug("Unregister three finger drag detector")
            val detector = gestureDetector
            DetectorLog.logger.debug("Stop three finger drag detector")
            TouchEventDispatcher.removeListener(detector.callback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar color is set on every view creation, before the footer and the animation are set
        // up.
        UiUtils.setSystemBarsColor(R.color.ftt_background, this)
        val hostActivity = activity
        // activity is null when the fragment is not attached, and in that case the footer keeps
        // its default text size.
        if (hostActivity != null && hostActivity.isFeatureEnabled()) {
            // The dimension is already in pixels, so COMPLEX_UNIT_PX applies it without scaling it
            // again.
            viewBinding().footerView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.ftt_text_size)
            )
        }
        // When the flag is set the settings variant of the flip animation plays, otherwise the
        // plain one plays.
        val stir_id = if (BooleanFlag.getFlag()) R.raw.ftt_flip_settings_animation else R.raw.ftt_flip_animation
        lottieAnimation.setAnimation(stir_id)
    }

    fun viewBinding(): GestureTutorialBinding {
        return binding
    }

    override fun getIconView() = iconImage

    override fun getContainerView() = arrowImage

    override fun getCloseView() = closeImage

    override fun getContentRootView() = handleView

    override fun getTitleView() = titleText

    override fun getSubtitleView() = descriptionText

    /**
     * This tutorial has no preview view, so BaseFragment gets null here.
     */
    override fun getPreviewView(): View? = null

    companion object {
        @JvmField
        val LOG = Logger(GestureTutorialFragment::class.java, "")
    }
}
