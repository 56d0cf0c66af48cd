/*
 * Builds the summary text for the overcharge protection information preference by choosing one of
 * three string resources. The isFcntDevice check wins first; on other devices the hibernation
 * state read from the inherited repository chooses between the numeric summary and the
 * hibernation-enabled summary.
 */
package com.motorola.actions.ui.androidsettings.battery.overchargeprotection

import android.content.Context
import android.util.AttributeSet
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.InformationPreferenceBase
import app.device.DeviceProperties
import app.format.NumberFormatter

class InformationPreferenceOverchargeProtection(context: Context, attributeSet: AttributeSet?) :
    InformationPreferenceBase(context, attributeSet) {

    override fun getInformationSummary(): String {
        return when {
            DeviceProperties.isFcntDevice() -> {
                context.getString(R.string.summary_about_battery_oc_protection_for_fcnt,
                    '\u2007')
            }
            !repository.isPersistentModeHibernationEnabled() -> {
                context.getString(R.string.summary_about_battery_oc_protection,
                    NumberFormatter.format(80),
                    NumberFormatter.format(100),
                    NumberFormatter.format(80),
                    '\u2007')
            }
            else -> {
                context.getString(
                    R.string.summary_about_battery_oc_protection_hibernation_enabled,
                    '\u2007'
                )
            }
        }
    }
}
