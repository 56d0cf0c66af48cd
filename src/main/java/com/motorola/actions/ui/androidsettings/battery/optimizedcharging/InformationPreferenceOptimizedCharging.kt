/*
 * Fills in the optimized-charging information row. The summary depends on hibernation support and
 * ends with the figure space where the base class inlines its icon. After the base binding, the
 * learned charging window goes into the value view, and the prediction mode decides whether that
 * row and its divider show.
 */
package com.motorola.actions.ui.androidsettings.battery.optimizedcharging

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceViewHolder
import com.motorola.actions.R
import com.motorola.actions.ui.androidsettings.battery.InformationPreferenceBase
import app.device.ActionsRegistry
import app.device.DeviceUtils
import app.format.NumberFormatter
import app.schedule.JalviBexManager
import google.availability.certs.DeviceCapabilities

class InformationPreferenceOptimizedCharging(context: Context, attrs: AttributeSet?) :
    InformationPreferenceBase(context, attrs) {

    override fun getInformationSummary(): String {

        val summaryString = if (DeviceCapabilities.isHibernationSupported()) {
            // The figure space goes in as a format argument so the base class can locate it with
            // indexOf.
            context.getString(R.string.hibernation_management_information, '\u2007')
        } else {
            context.getString(
                R.string.battery_protection_information_second_paragraph,
                NumberFormatter.format(80),
                NumberFormatter.format(20),
                NumberFormatter.format(80),
                '\u2007'
            )
        }
        return summaryString
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The literal sentinel marks that no pattern has been learned yet; any other value is read
        // as "start-end".
        val bpData = if (JalviBexManager.userPatternTime == "user_pattern_not_available")
            context.getString(R.string.oc_information_unavailable_learning)
        else {
            // "1000-2000" gives parts "1000" and "2000", each formatted as a timestamp and joined
            // with " - ". Each part must parse as a Long, and a second part must exist.
            val patternTime = JalviBexManager.userPatternTime.split("-")
            context.getString(
                R.string.oc_information_available_learning, "" +
                        DeviceUtils.formatTimestamp(patternTime[0].toLong())
                            .toString() + " - " + DeviceUtils.formatTimestamp(
                    patternTime[1].toLong()
                )
                    .toString()
            )
        }
        val bpMode = repository.isMayaPredictionModeEnabled()

        // Both layouts set the text; they differ only in which view is hidden when the mode is
        // off.
        if (ActionsRegistry.isVersion5()) {
            iconView?.visibility = if (bpMode) View.VISIBLE else View.GONE
            dividerView?.visibility = if (!bpMode) View.GONE else View.VISIBLE
            valueView?.text = bpData
        } else {
            valueView?.visibility = if (bpMode) View.VISIBLE else View.GONE
            dividerView?.visibility = if (!bpMode) View.GONE else View.VISIBLE
            valueView?.text = bpData
        }
    }
}
