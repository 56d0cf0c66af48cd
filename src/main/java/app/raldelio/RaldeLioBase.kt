package app.raldelio

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.feature2.FeatureItem
import app.feature2.FeatureStatus

/**
 * The switch control that SwitchView hosts: it shows a feature's switch text and state, and hands
 * the user's changes to one listener.
 */
abstract class RaldeLioBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(featureItem: FeatureItem, initialStatus: FeatureStatus?)

    abstract fun updateState(isChecked: Boolean)

    abstract fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener)

    /** Setting it from code moves the switch through updateState. */
    var isChecked: Boolean = false
        set(value) {
            field = value
            updateState(value)
        }
}
