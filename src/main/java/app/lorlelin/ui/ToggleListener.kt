/*
 * Handles a compound button's checked change in a way picked by type. Types 1 and 2 store a
 * vibration setting, read from the MaterialSwitch passed as holder. Type 0 and any other type add
 * the row's package to an AppListAdapter's selected set or remove it, then report the set. adapter
 * and holder are untyped, so a mismatched pair throws ClassCastException at the casts.
 */
package app.lorlelin.ui

import app.lorvonia.SelectAppViewHolder
import app.settings.ui.BelneTraVibrationFragment
import app.settings.ui.FlipToMuteVibrationFragment

import android.widget.CompoundButton

import com.google.android.material.materialswitch.MaterialSwitch

class ToggleListener(
    val adapter: Any,
    val type: Int,
    val holder: Any
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        compoundButton: CompoundButton,
        z: Boolean
    ) {
        when (type) {
            0 -> {
                adapter as AppListAdapter
                holder as AppViewHolder
                // Adding a package already in the HashSet, or removing one that is absent, leaves
                // the set unchanged.
                if (z) {
                    adapter.selectedPackages.add(adapter.packageList[holder.bindingAdapterPosition].packageName)
                } else {
                    adapter.selectedPackages.remove(adapter.packageList[holder.bindingAdapterPosition].packageName)
                }
                // onToggle gets the adapter's own set, not a copy, so anything it changes also
                // shows in later binds.
                adapter.onToggle.invoke(adapter.selectedPackages)
            }
            1 -> {
                val checked = (holder as MaterialSwitch).isChecked
                adapter as BelneTraVibrationFragment
                BelneTraVibrationFragment.setVibrationEnabled(checked)
            }
            2 -> {
                val checked = (holder as MaterialSwitch).isChecked
                adapter as FlipToMuteVibrationFragment
                FlipToMuteVibrationFragment.setVibrationEnabled(checked)
            }
            else -> {
                adapter as AppListAdapter
                holder as SelectAppViewHolder
                if (z) {
                    adapter.selectedPackages.add(adapter.packageList[holder.bindingAdapterPosition].packageName)
                } else {
                    adapter.selectedPackages.remove(adapter.packageList[holder.bindingAdapterPosition].packageName)
                }
                adapter.onToggle.invoke(adapter.selectedPackages)
            }
        }
    }
}
