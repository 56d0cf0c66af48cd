/*
 * Picks a layout by device version, then fills it from previewPage: the title (except on
 * isVersion5 devices), the Lottie animation, a composition-loaded listener and a fixed banner
 * image. previewPage must be set before the view is created, because it is read only in
 * onViewCreated. If it is null, the title and animation keep whatever the layout supplies.
 */
package app.dalnonor

import com.motorola.actions.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.device.SystemUtils2
import com.airbnb.lottie.LottieAnimationView

class DalnoNorPreviewFragment : Fragment() {

    var previewPage: DalnoNorPreviewPage? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // isVersion5 is checked first, so a device that also passes isVersion4 gets the notch
        // layout.
        val layoutRes = when {
            SystemUtils2.isVersion5() -> R.layout.dalnonor_preview_fragment_notch
            SystemUtils2.isVersion4() -> R.layout.dalnonor_preview_fragment_hole
            else -> R.layout.dalnonor_preview_fragment
        }
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is only filled in when isVersion5 is false, which is also the case that uses
        // the hole or plain layout.
        if (!SystemUtils2.isVersion5()) {
            val titleView = view.findViewById<TextView>(R.id.title)!!
            previewPage?.let { titleView.setText(it.titleResId) }
        }
        val animationView = view.findViewById<LottieAnimationView>(R.id.animation)!!
        // The listener is attached before setAnimation below, so it is already registered when
        // that composition loads.
        animationView.addLottieOnCompositionLoadedListener(PreviewCompositionListener(this, animationView))
        val animationView2 = view.findViewById<LottieAnimationView>(R.id.animation)!!
        previewPage?.let { animationView2.setAnimation(it.animationResId) }
        // Every layout variant gets the same notch banner drawable.
        view.findViewById<ImageView>(R.id.background_image)!!
            .setImageResource(R.drawable.dalnonor_preview_banner_notch)
    }
}
