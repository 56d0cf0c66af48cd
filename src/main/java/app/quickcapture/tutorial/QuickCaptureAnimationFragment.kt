/*
 * Shows the quick capture tutorial finish screen with a Lottie animation, a title and a
 * description. The layout is inflated lazily and handed to the base class as its root view. The
 * title, description and animation views are looked up lazily from the fragment's view on first
 * use, so they can be read only once that view exists. After view creation the animation gets a
 * delayed restart listener and starts playing, and the system bars are tinted.
 */
package app.quickcapture.tutorial

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.device.AnimationRestartHelper
import app.quickcapture3.QuickCaptureFragmentBase
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import common.UiUtils

class QuickCaptureAnimationFragment : QuickCaptureFragmentBase() {

    val rootLazy = lazy { requireView() }
    /**
     * The layout is inflated with no parent and not attached, so the base class decides where it
     * goes, and the lazy keeps a single inflated instance.
     */
    val containerLazy = lazy { layoutInflater.inflate(R.layout.fragment_quick_capture_tutorial_v5, null, false) }

    /**
     * requireView throws if this is first read while the fragment has no view.
     */
    val descriptionLazy = lazy { requireView().findViewById<TextView>(R.id.quick_capture_finish_description) }
    val titleLazy = lazy { requireView().findViewById<TextView>(R.id.quick_capture_finish_title) }
    val animationLazy = lazy { requireView().findViewById<LottieAnimationView>(R.id.quick_capture_finish_animation) }
    val animationRawRes = 2131886158

    override val titleView: TextView get() = titleLazy.value!!
    override val descriptionView: TextView get() = descriptionLazy.value!!
    override val animationView: LottieAnimationView get() = animationLazy.value!!
    override val closeButton: ImageButton? = null


    /**
     * The base class receives the container, the root of the inflated layout, as the fragment's view.
     */
    override val rootView: View get() = containerLazy.value
    override val animationResId get() = animationRawRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before playAnimation, so it is in place when the first run starts.
        AnimationRestartHelper.addDelayedRestartListener(animationView)
        animationView.playAnimation()
        UiUtils.setSystemBarsColor(R.color.replicator_success, this@QuickCaptureAnimationFragment)
    }
}
