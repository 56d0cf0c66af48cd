/*
 * Adapts the fragment's setting rows for a RecyclerView, with the row count and the item list both
 * read from options rather than from the list passed to the constructor. options must therefore be
 * assigned before the adapter is attached. Each row view inflates one of two layouts, chosen by
 * ActionsRegistry.isVersion5.
 */
package app.taptap2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.device.ActionsRegistry
import app.taptap3.TapTapActionSelector
import app.ui.settings.ItemViewHolder
import app.ui.settings.RadioListAdapter
import com.motorola.actions.R
import settingsitem.SettingItem

class RadioOptionAdapter(items: ArrayList<SettingItem>, onRadioOptionSelected: (Int) -> Any?,  onOpenOptionSelectionClicked: (Int) -> Any?) : RadioListAdapter(
    items, onRadioOptionSelected, onOpenOptionSelectionClicked) {
    /**
     * The fragment reassigns this to a longer copy when it splices in dynamic rows; reading it
     * before the first assignment throws, as with any lateinit.
     */
    lateinit var options: List<SettingItem>

    lateinit var tapTapActionSelector: TapTapActionSelector

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    override fun getItems(): List<SettingItem> {
        return options
    }

    override fun inflateViewHolder(parent: ViewGroup): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    if (ActionsRegistry.isVersion5()) {
                        R.layout.setting_with_icon_item_no_bg
                    } else {
                        R.layout.setting_with_icon_item
                    }, parent, false
                )
        return ItemViewHolder(view)
    }
}
