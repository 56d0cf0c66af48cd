/*
 * Wraps an inflated fragment_tutorial_screen and looks up its caption, label and finish button
 * once, at construction. inflate builds the view with no parent.
 */
package app.tutorialscreen

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.motorola.actions.R

/**
 * The views of fragment_tutorial_screen.
 */
class TutorialScreenBinding(val root: View) {
    /**
     * Each lookup is forced non-null, so a layout lacking one of these ids throws here.
     */
    val captionView: TextView = root.findViewById<TextView>(R.id.tutorial_screen_caption)!!
    val labelView: TextView = root.findViewById<TextView>(R.id.tutorial_screen_label)!!
    val finishButton: Button = root.findViewById<Button>(R.id.tutorial_screen_finish)!!

    companion object {
        fun inflate(inflater: LayoutInflater): TutorialScreenBinding =
            TutorialScreenBinding(inflater.inflate(R.layout.fragment_tutorial_screen, null, false))
    }
}
