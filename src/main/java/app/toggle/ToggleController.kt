/*
 * A switch row that inflates feature_switch_view into itself and wraps its switch, container and
 * label in a SwitchBinding. The switch's changes go to a ToggleCheckListener of the given kind.
 * bind sets the label and first state, and updateState moves the switch and the container's
 * background together. A listener given to setOnCheckedChangeListener is only stored; the switch
 * keeps its ToggleCheckListener.
 */
package app.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import app.device.Logger2
import app.feature.settings.ToggleCheckListener
import app.feature2.FeatureItem
import app.feature2.FeatureStatus
import app.raldelio.RaldeLioBase
import app.ui.binding.SwitchBinding
import com.motorola.actions.R

/**
 * The version-5 switch control: the same switch row as RaldeLioView, whose changes go through
 * ToggleCheckListener (kind 5 here, another kind for ExpandableToggleController).
 */
open class ToggleController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    listenerKind: Int = 5
) : RaldeLioBase(context, attrs, defStyleAttr) {

    val binding: SwitchBinding

    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        // Inflating with this view as root attaches the layout's children here, which the lookups
        // below rely on.
        LayoutInflater.from(context).inflate(R.layout.feature_switch_view, this)
        val switchView = ViewBindings.findChildViewById<SwitchCompat>(this, R.id.feature_toggle)
        val container = ViewBindings.findChildViewById<RelativeLayout>(this, R.id.toggle_view_container)
        val textView = ViewBindings.findChildViewById<TextView>(this, R.id.toggle_text)
        binding = SwitchBinding(this, switchView, container, textView, 1)
        // The !! throws if the layout has no feature_toggle. The kind defaults to 5, and
        // ExpandableToggleController passes 6.
        switchView!!.setOnCheckedChangeListener(ToggleCheckListener(listenerKind, this))
    }

    /** The container's background follows the switch. */
    fun onCheckedStateChanged(isChecked: Boolean) {
        binding.container.setBackgroundResource(
            if (isChecked) R.drawable.feature_switch_bg_on else R.drawable.feature_switch_bg_off
        )
    }

    override fun bind(featureItem: FeatureItem, initialStatus: FeatureStatus?) {
        binding.textView.text = resources.getString(featureItem.switchTextId)
        // A null or other status is only logged, leaving the switch as inflated.
        when (initialStatus) {
            FeatureStatus.DISABLED -> updateState(false)
            FeatureStatus.ENABLED -> updateState(true)
            else -> LOGGER.debug("Unhandled initial status = $initialStatus")
        }
    }

    override fun updateState(isChecked: Boolean) {
        // When the value changes, the switch also notifies its ToggleCheckListener.
        binding.switchView.isChecked = isChecked
        onCheckedStateChanged(isChecked)
    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    companion object {
        private val LOGGER = Logger2(ToggleController::class.java, "")
    }
}
