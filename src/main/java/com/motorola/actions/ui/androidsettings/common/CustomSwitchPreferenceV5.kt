/*
 * Switch preference that, on the version-5 UI, copies another switch's checked state onto its own
 * row's selected state and attaches a listener to that switch. The maya prediction switch is
 * looked up first, with the persistent mode switch as fallback.
 */
package com.motorola.actions.ui.androidsettings.common

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import app.device.SystemUtils2
import app.dialog.SwitchPreferenceHolder

class CustomSwitchPreferenceV5(context: Context, attrs: AttributeSet?) :
    SwitchPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // On other versions only the standard SwitchPreference binding applies.
        if (SystemUtils2.isVersion5()) {
            var settingEnabled = false
            // If neither key is found, settingEnabled stays false and no listener is attached.
            val settingSwitchPref: SwitchPreference? =
                preferenceManager.findPreference<SwitchPreference>("smart_battery_maya_prediction_mode_enabled")
                    ?: preferenceManager.findPreference<SwitchPreference>("smart_battery_persistent_mode_enabled")

            settingSwitchPref?.let { switchPref ->
                settingEnabled = switchPref.isChecked
            }

            holder.itemView.isSelected = settingEnabled

            // Set again on every bind with a fresh SwitchPreferenceHolder built from this
            // preference and the current view holder.
            settingSwitchPref?.onPreferenceChangeListener =
                SwitchPreferenceHolder(this, holder)

        }
    }
}
