/*
 * Binds an information-style preference row: a summary with a read-more icon inlined, plus a value
 * view, an optional icon and a divider. Subclasses provide the summary text, which must contain a
 * figure space (U+2007) where the icon goes. They can adjust the cached views after calling
 * super.onBindViewHolder.
 */
package com.motorola.actions.ui.androidsettings.battery

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.motorola.actions.R
import app.actions.support.AppContextHelper
import app.device.ActionsRegistry
import app.provider4.AppComponent
import app.schedule.JalviBexManager

abstract class InformationPreferenceBase(context: Context, attrs: AttributeSet?) :
    Preference(context, attrs) {

    var summaryView: TextView? = null
    lateinit var repository: JalviBexManager
    var iconView: View? = null
    var valueView: TextView? = null
    var dividerView: View? = null

    init {
        // Fetched at construction so subclasses can query it during binding.
        repository = (AppContextHelper.getActionsApplication().component as AppComponent).jalviBexManagerProvider.get()
    }

    abstract fun getInformationSummary(): String

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        summaryView = holder.findViewById(R.id.information_preference_summary) as? TextView

        if (ActionsRegistry.isVersion5()) {
            iconView = holder.findViewById(R.id.battery_protection_information_icon) as? View
            valueView = holder.findViewById(R.id.information_preference_value) as? TextView
        } else {
            // On the older layout, the icon id holds the value text; the safe cast leaves
            // valueView null if that view is not a TextView.
            valueView = holder.findViewById(R.id.battery_protection_information_icon) as? TextView
        }
        dividerView = holder.findViewById(R.id.divider_preference_information)

        val mSummary = getInformationSummary()
        val imgPos = mSummary.indexOf('\u2007')
        val start = 0
        val end = mSummary.length
        mSummary.subSequence(start, end).toString()
        SpannableString(mSummary).also {
            val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_read_more, null)
            if (drawable != null) {
                // The ImageSpan draws using the drawable's bounds, so without this the icon would
                // take no space.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                it.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), imgPos, imgPos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // If the drawable fails to load, the summary text is not set here at all.
                summaryView?.text = it
            }
        }
    }
}
