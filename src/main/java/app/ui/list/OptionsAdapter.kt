/*
 * Adapts a list of arbitrary objects to list rows, with layout and binding picked by a viewType
 * fixed at construction. Type 0 binds SettingItem title and summary through a cached
 * ItemViewHolder. Type 1 binds BatteryScheduleState cards, and type 2 binds SettingsItem icon,
 * title and subtitle resources. Type 3 and any unhandled value use ArrayAdapter's default row, and
 * only type 3 reports positions as stable ids.
 */
package app.ui.list

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.actions.support.AppContextHelper
import com.motorola.actions.R
import app.device.SystemUtils2 as CameraLog
import app.device.TapTapSettings
import app.feature.settings.BatteryScheduleState
import app.feature.settings.ItemViewHolder as SettingsItemViewHolder
import app.feature.settings.SettingsItem
import debugsettings.SettingItem

class OptionsAdapter : ArrayAdapter<Any> {

    /**
     * Set once by whichever constructor runs, and read by every override to choose its behavior.
     */
    private val viewType: Int

    constructor(context: Context?, items: ArrayList<Any>)
            : super(context ?: AppContextHelper.getActionsApplication(), R.layout.item_options_adapter, items) {
        viewType = 0
    }

    constructor(context: Context, @LayoutRes layoutResource: Int, @IdRes textViewResourceId: Int, items: Array<Any>)
            : super(context, layoutResource, textViewResourceId, items) {
        // Type 3 draws each item's text into the given TextView id and turns on position-based
        // stable ids.
        viewType = 3
    }

    constructor(context: Context, @LayoutRes resource: Int, items: List<Any>, viewType: Int)
            : super(context, resource, items) {
        this.viewType = viewType
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Debug option rows
        if (viewType == 0) {
            val holder: ItemViewHolder?
            val view: View?

            if (convertView == null) {
                // If the context is not an Activity, no inflater is found and view stays null, so
                // the method falls back to ArrayAdapter's default row.
                val activity = context as? Activity
                val layoutInflater = activity?.layoutInflater
                view = layoutInflater?.inflate(R.layout.item_options_adapter, parent, false)
                val title = view?.findViewById<View>(R.id.description_text) as? TextView
                val description = view?.findViewById<View>(R.id.title_text) as? TextView
                holder = ItemViewHolder(
                    title = title,
                    description = description)
                view?.tag = holder
            } else {
                view = convertView
                // A recycled view whose tag is not an ItemViewHolder gets a null holder and is
                // returned unbound.
                holder = convertView.tag as? ItemViewHolder
            }

            // Every item in a type 0 list must be a SettingItem or null; anything else throws
            // ClassCastException.
            val item = getItem(position) as SettingItem?
            if (item != null && holder != null) {
                holder.title?.text = item.title
                holder.description?.text = item.summary
            }

            return view ?: super.getView(position, convertView, parent)
        } else if (viewType == 1) {
            // Battery schedule cards
            val logger = TapTapSettings.logger
            // Recycled views are reused as they are; the layout variant is chosen only on first
            // inflation.
            val view = convertView
                ?: LayoutInflater.from(context).inflate(if (CameraLog.isVersion5()) R.layout.battery_schedule_element_v5 else R.layout.battery_schedule_element, parent, false)
            val batteryScheduleViewObject = getItem(position) as BatteryScheduleState?
            if (batteryScheduleViewObject != null) {
                val title = view.findViewById<TextView>(R.id.card_summary_title)
                val description = view.findViewById<TextView>(R.id.battery_schedule_adapter_card_summary_description)
                title?.text = batteryScheduleViewObject.title
                title?.setTextColor(batteryScheduleViewObject.color)
                description?.text = batteryScheduleViewObject.summary
                // The tag holds the schedule id rather than a holder, so the views are looked up
                // again on every bind.
                view.tag = batteryScheduleViewObject.id
            }
            return view
        } else if (viewType == 2) {
            // Icon, title and subtitle rows
            val holder: SettingsItemViewHolder
            val view: View
            if (convertView == null) {
                holder = SettingsItemViewHolder()
                // Unlike type 0, a non-Activity context throws ClassCastException here.
                val activity = context as Activity
                view = activity.layoutInflater.inflate(R.layout.item_preferences_adapter, parent, false)
                holder.icon = view.findViewById(R.id.shortcut_card_icon)
                holder.title = view.findViewById(R.id.card_summary_title)
                holder.subtitle = view.findViewById(R.id.shortcut_card_specific_data)
                view.tag = holder
            } else {
                view = convertView
                holder = convertView.tag as SettingsItemViewHolder
            }
            val item = getItem(position) as SettingsItem?
            if (item != null) {
                holder.icon.setImageResource(item.iconRes)
                holder.title.setText(item.titleRes)
                holder.subtitle.setText(item.summaryRes)
            }
            return view
        }

        // ArrayAdapter's default row shows a CharSequence item as is, and any other item by its
        // toString, in the constructor's TextView.
        return super.getView(position, convertView, parent)
    }

    override fun getItemId(position: Int): Long {
        return if (viewType == 3) {
            // The position doubles as the id; with hasStableIds true, ids stay tied to items only
            // while item order stays fixed.
            position.toLong()
        } else {
            super.getItemId(position)
        }
    }

    override fun hasStableIds(): Boolean {
        return if (viewType == 3) {
            true
        } else {
            super.hasStableIds()
        }
    }
}
