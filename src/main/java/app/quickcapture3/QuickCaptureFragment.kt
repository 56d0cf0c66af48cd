/*
 * Builds the quick-capture screen's views from one inflated ContentFragmentBinding and hands its
 * title, description, animation and close button to QuickCaptureFragmentBase. The base class does
 * all the lifecycle, sensor and timeout work, and this subclass only adds the system bar colour.
 */
package app.quickcapture3

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import common.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import com.motorola.actions.databinding.ContentFragmentBinding

internal class QuickCaptureFragment : QuickCaptureFragmentBase() {
    /**
     * Lazy, so every view property below comes from this single inflation; onCreateView in the
     * base class reaches it first through rootView.
     */
    private val binding by lazy { ContentFragmentBinding.inflate(layoutInflater) }

    override val rootView: View by lazy { binding.root }

    override val titleView: TextView by lazy { binding.title }

    override val descriptionView: TextView by lazy { binding.description }

    override val animationView: LottieAnimationView by lazy { binding.animation }

    override val animationResId = R.raw.animation_close_screen_flip_c

    override val closeButton: ImageButton? by lazy { binding.closeButton }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the base class has already bound the texts, the animation and the
        // close listener.
        UiUtils.setSystemBarsColor(R.color.alpha_black, this)
    }
}
