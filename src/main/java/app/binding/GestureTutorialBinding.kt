/*
 * Inflates the gesture tutorial layout and looks up its seven views once, when the binding is
 * built. Each !! makes construction throw NullPointerException if the layout lacks that id.
 * Because the constructor is private, inflate is the only way to get a binding.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R

/** View binding of the three-finger gesture tutorial (fragment_gesture_tutorial). */
class GestureTutorialBinding private constructor(private val rootView: View) : ViewBinding {
    val titleView: TextView = rootView.findViewById<TextView>(R.id.gesture_tutorial_title)!!
    val descriptionView: TextView = rootView.findViewById<TextView>(R.id.gesture_tutorial_description)!!
    val footerView: TextView = rootView.findViewById<TextView>(R.id.gesture_tutorial_footer)!!
    val iconView: ImageView = rootView.findViewById<ImageView>(R.id.gesture_tutorial_icon)!!
    val arrowView: ImageView = rootView.findViewById<ImageView>(R.id.gesture_tutorial_arrow)!!
    val closeView: ImageView = rootView.findViewById<ImageView>(R.id.gesture_tutorial_close)!!
    val animationView: LottieAnimationView = rootView.findViewById<LottieAnimationView>(R.id.gesture_tutorial_animation)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With no parent, the root's layout_ attributes are not applied, and the caller receives a
         * detached view that it must attach itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GestureTutorialBinding =
            GestureTutorialBinding(inflater.inflate(R.layout.fragment_gesture_tutorial, null, false))
    }
}
