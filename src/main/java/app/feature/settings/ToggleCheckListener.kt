/*
 * Routes a CompoundButton checked change to one of several toggle views or controllers, chosen by
 * kind, and runs that target's own update steps. Most branches call the target's internal handler
 * first and then pass the same button and state to the target's optional checkedChangeListener,
 * while the SwitchView branches invoke onStateChangeListener and log instead.
 */
package app.feature.settings

import android.text.TextUtils
import android.widget.CompoundButton
import app.raldelio.RaldeLioView
import app.toggle.ExpandableToggleController
import app.toggle.ToggleController
import com.google.android.material.chip.Chip
import com.motorola.actions.R
import com.motorola.actions.ui.settingsv4.view.SwitchView
import com.motorola.actions.ui.settingsv5.view.SwitchViewAlternative

/**
 * kind picks the target's type: 0 BaseSettingsFragment, 1 Chip, 2 SwitchView, 3 RaldeLioView,
 * 4 SwitchViewAlternative, 5 ToggleController, anything else ExpandableToggleController. A
 * mismatched target throws ClassCastException on the first change.
 */
internal class ToggleCheckListener(
        private val kind: Int,
        private val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind) {
            0 -> {
                (target as BaseSettingsFragment).run {
                    // Called before the new state is stored.
                    onEnabledChanged(isChecked)
                    // State is stored before the views are refreshed so the views read the new
                    // state.
                    setFeatureState(if (isChecked) ToggleState.ENABLED else ToggleState.DISABLED)
                    // Re-applies whatever getToggleState returns to the views after the store.
                    setToggleState(getToggleState())
                    // Read back from getFeatureState rather than isChecked, so the settings part
                    // follows the stored state.
                    val enabled = getFeatureState() == ToggleState.ENABLED
                    // When dropDownLayout is null the enabled flag is not applied anywhere.
                    dropDownLayout?.isEnabled = enabled
                }
            }

            1 -> {
                val chip = (target as Chip)
                // The change is forwarded only when r is non-null.
                chip.r?.onCheckedChanged(buttonView, isChecked)
            }

            2 -> {
                (target as SwitchView).run {
                    // The switch's own callback receives only the new checked value, not the
                    // button.
                    onStateChangeListener.invoke(isChecked)
                    SwitchView.logger.debug("Switch changed!")
                }
            }

            3 -> {
                (target as RaldeLioView).run {
                    // Checked uses box_primary_10 as the container background, unchecked uses
                    // box_primary_4.
                    val id = if (isChecked) R.drawable.box_primary_10 else R.drawable.box_primary_4
                    val rl = binding.container
                    // getDrawable with a null theme loads the drawable without theme attributes.
                    rl.background = resources.getDrawable(id, null)
                    // Outside listeners are told only after the background has changed.
                    checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
                }
            }

            4 -> {
                (target as SwitchViewAlternative).run {
                    onStateChangeListener.invoke(isChecked)
                    SwitchViewAlternative.logger.debug("Switch changed!")
                }
            }

            5 -> {
                (target as ToggleController).run {
                    // The controller's handler runs before the optional outside listener.
                    onCheckedStateChanged(isChecked)
                    checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
                }
            }

            else -> {
                (target as ExpandableToggleController).run {
                    // Same order as kind 5, with the text ellipsis set afterwards.
                    onCheckedStateChanged(isChecked)
                    checkedChangeListener?.onCheckedChanged(buttonView, isChecked)

                    // Scroll the text while checked, truncate it otherwise.
                    binding.textView.ellipsize = when (isChecked) {
                        true -> TextUtils.TruncateAt.MARQUEE
                        else -> TextUtils.TruncateAt.END
                    }
                }
            }
        }
    }
}
