/*
 * Switch row that inflates its layout, binds three required child views, and shows a feature's
 * label and on/off state. bind sets the text, attaches an internal listener and applies the
 * initial status; that internal listener forwards every toggle to whichever listener was last
 * given to setOnCheckedChangeListener, so the outside listener may be set before or after bind.
 */
package app.raldelio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import app.device.Logger2
import app.device.resetView
import app.feature2.FeatureItem
import app.feature2.FeatureStatus
import app.ui.binding.SwitchBinding
import com.motorola.actions.R

class RaldeLioView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RaldeLioBase(context, attrs, defStyleAttr) {

    companion object {
        private val LOGGER = Logger2(RaldeLioView::class.java, "")
    }

    internal val binding: SwitchBinding
    /**
     * Reads checkedChangeListener at each toggle instead of capturing it, so replacing the
     * listener later takes effect at once.
     */
    private val toggleListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.feature_switch_view, this)
        // Looks up the children in order, updating missingId before each lookup so the thrown
        // message names the first view that is absent.
        binding = run {
            var missingId = R.id.feature_toggle
            val switchView = ViewBindings.findChildViewById<SwitchCompat>(this, R.id.feature_toggle)
            if (switchView != null) {
                missingId = R.id.toggle_view_container
                val container = ViewBindings.findChildViewById<RelativeLayout>(this, R.id.toggle_view_container)
                if (container != null) {
                    missingId = R.id.toggle_text
                    val textView = ViewBindings.findChildViewById<TextView>(this, R.id.toggle_text)
                    if (textView != null) {
                        return@run SwitchBinding(this, switchView, container, textView, 1)
                    }
                }
            }
            // A layout without all three children fails construction here rather than at first
            // use.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    override fun bind(featureItem: FeatureItem, initialStatus: FeatureStatus?) {
        (binding.textView as TextView).resetView()
        (binding.textView as TextView).text = resources.getString(featureItem.switchTextId)
        (binding.switchView as SwitchCompat).setOnCheckedChangeListener(toggleListener)
        // A null status, or any value other than ENABLED or DISABLED, leaves the switch and
        // background untouched and only logs.
        when (initialStatus) {
            FeatureStatus.DISABLED -> updateState(false)
            FeatureStatus.ENABLED -> updateState(true)
            else -> LOGGER.debug("Unhandled initial status = $initialStatus")
        }
    }

    /**
     * Setting isChecked fires the attached listener when the state changes, so calls made after
     * bind also reach checkedChangeListener.
     */
    override fun updateState(isChecked: Boolean) {
        (binding.switchView as SwitchCompat).isChecked = isChecked
        (binding.container as RelativeLayout).background =
            ResourcesCompat.getDrawable(
                resources,
                if (isChecked) {
                    R.drawable.feature_switch_bg_on
                } else {
                    R.drawable.feature_switch_bg_off
                },
                null
            )
    }

    internal var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        checkedChangeListener = listener
    }
}
