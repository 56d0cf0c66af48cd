package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui2.ContentFragment
import com.motorola.actions.R

/**
 * A tutorial's closing page: a title, a description and an optional picture, which the subclass
 * fills in once the view exists, and a done button that completes the tutorial.
 */
abstract class BaseFragment : ContentFragment() {

    class Binding(val root: View) {
        val titleText: TextView = root.findViewById<TextView>(R.id.tutorial_page_title)!!
        val descriptionText: TextView = root.findViewById<TextView>(R.id.tutorial_page_description)!!
        val tutorialImage: ImageView? = root.findViewById(R.id.tutorial_page_image)
        val doneButton: Button = root.findViewById<Button>(R.id.tutorial_page_done)!!
    }

    private var viewBinding: Binding? = null

    /** The page's views; only valid between onCreateView and onDestroyView. */
    fun binding(): Binding = viewBinding!!

    abstract fun completeTutorial()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_tutorial_page_base, container, false)
        viewBinding = Binding(root).also { it.doneButton.setOnClickListener { completeTutorial() } }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
