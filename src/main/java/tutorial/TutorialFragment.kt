package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.compose.view.DispatchRunnable
import com.motorola.actions.R

/**
 * The back tap positions page: once its view is attached, DispatchRunnable kind 13 sets its title
 * and summary.
 */
open class TutorialFragment : Fragment() {
    private var binding: TitleSummaryBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    fun getBinding(): TitleSummaryBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = TitleSummaryBinding(inflater.inflate(R.layout.fragment_back_tap_positions, container, false))
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(DispatchRunnable(13, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** View binding of fragment_back_tap_positions: a title and a summary. */
class TitleSummaryBinding(private val rootView: View) : ViewBinding {
    val titleView: TextView = rootView.findViewById<TextView>(R.id.back_tap_positions_title)!!
    val summaryView: TextView = rootView.findViewById<TextView>(R.id.back_tap_positions_summary)!!

    override fun getRoot(): View = rootView
}
