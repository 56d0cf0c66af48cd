package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui2.ContentFragment
import com.motorola.actions.R

/**
 * Base of a tutorial's intro page (fragment_tutorial_intro): a title, a description and an icon,
 * which the subclass fills in once the view is created.
 */
abstract class BaseFragment : ContentFragment() {
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_tutorial_intro, container, false))
        return binding.root
    }

    class Binding(val root: View) {
        val titleView: TextView = root.findViewById<TextView>(R.id.tutorial_intro_title)!!
        val descriptionView: TextView = root.findViewById<TextView>(R.id.tutorial_intro_description)!!
        val iconView: ImageView? = root.findViewById(R.id.tutorial_intro_icon)
    }
}
