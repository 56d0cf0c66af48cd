package com.motorola.actions.ui.androidsettings.battery.overchargeprotection

import android.content.Context
import android.util.AttributeSet
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.InformationPreferenceBase
import app.device.DeviceProperties
import hibernation.HibernationConfig
import strings.AppStringConstants

class InformationPreferenceOverchargeProtection(context: Context, attributeSet: AttributeSet?) :
    InformationPreferenceBase(context, attributeSet) {

    override fun getSummary(): String {
        // Branch order matters: an FCNT device gets its own summary whatever the hibernation
        // setting is. The hibernation check only chooses between the other two strings.
        return when {
            DeviceProperties.isFcntDevice() -> {
                context.getString(R.string.summary_about_battery_oc_protection_for_fcnt,
                    '\u2007')
            }
            !HibernationConfig.isHibernationEnabled() -> {
                context.getString(R.string.summary_about_battery_oc_protection,
                    AppStringConstants.formatPercent(80),
                    AppStringConstants.formatPercent(100),
                    AppStringConstants.formatPercent(80),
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
