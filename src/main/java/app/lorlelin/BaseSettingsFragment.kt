/*
 * Shared base for the settings fragments. onCreateView inflates the layout id that subclasses
 * return from onFinishClicked, connects the drop-down layout to the listener from
 * getInteractionListener, and sends clicks on the content view through ClickListener. The content
 * view is kept in a field so the collapse and expand callbacks can later hide or show it.
 * Subclasses supply the switch handling and item clicks, and use setTextById to fill their labels
 * even when a view may be absent.
 */
package app.lorlelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.device.Logger2
import app.feature.settings.DropDownCallback
import app.ui.insets.ClickListener
import com.motorola.actions.R
import com.motorola.actions.ui.settings.DropDownLayout

abstract class BaseSettingsFragment : Fragment(), AdapterView.OnItemClickListener, DropDownCallback {

    var dropDownLayout: DropDownLayout? = null
    var contentView: View? = null

    abstract fun onSwitchClicked(view: View?)

    abstract fun getInteractionListener(): BaseSettingsFragment

    @LayoutRes
    abstract fun onFinishClicked(): Int

    @StringRes
    open fun getDefaultTitleResId(): Int = R.string.quick_screenshot_settings_title

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LOG.debug("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val layout = inflater.inflate(onFinishClicked(), container, false)
        dropDownLayout = layout.findViewById<DropDownLayout>(R.id.drop_down_layout)?.apply {
            setInteractionListener(getInteractionListener())
        }
        contentView = layout.findViewById(R.id.content)
        // Clicks go to the content view, not the root, and no listener is attached when the layout
        // has no R.id.content view.
        contentView?.setOnClickListener(ClickListener(9, this))
        return layout
    }

    /**
     * onCollapse() and onExpand() only change the content view, and do nothing before onCreateView has set
     * it.
     */
    final override fun onCollapse() {
        contentView?.visibility = View.GONE
    }

    final override fun onExpand() {
        contentView?.visibility = View.VISIBLE
    }

    companion object {
        private val LOG = Logger2(BaseSettingsFragment::class.java, "")

        fun setTextById(view: View?, @StringRes resId: Int, @IdRes viewResId: Int) {
            // Returns silently when view is null or holds no TextView with that id.
            val myView = view?.findViewById<TextView>(viewResId) ?: return
            myView.setText(resId)
        }
    }
}
