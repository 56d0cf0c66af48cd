/*
 * Binds SettingItem rows to ItemViewHolder radio rows and checks the row whose id equals
 * mSelectedId. The row, its radio button and its extra button each get an ItemActionListener, with
 * tags 1, 2 and 0. Counting and binding both go through getItems, so a subclass that overrides it
 * changes both together.
 */
package app.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.device.SystemUtils2
import callback.ValueCallback
import recycler.RadioButtonAdapter
import recycler.ViewHolderBase
import settingsitem.SettingItem

open class RadioListAdapter(
    items: ArrayList<SettingItem>,
    val onItemClick: ValueCallback<Int>,
    val onCLickExtraButton: ValueCallback<Int>
) : RadioButtonAdapter() {

    val mItems: List<SettingItem> = items
    /**
     * -1 means no row is checked, unless an item's id is -1.
     */
    var mSelectedId = -1
    var mExtraText = ""

    override fun getItemCount(): Int = getItems().size

    final override fun onBindViewHolder(viewHolder: ViewHolderBase, position: Int) {
        val itemViewHolder = viewHolder as ItemViewHolder
        itemViewHolder.itemId = getItems()[position].id

        itemViewHolder.titleView.setText(getItems()[position].title)

        val subtitle = getItems()[position].subtitle
        val isDefault = getItems()[position].isEnabled

        val subtitleView = itemViewHolder.subtitleView
        // A null or empty subtitle hides the view with GONE, so the row keeps no space for it.
        if (!subtitle.isNullOrEmpty()) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        } else {
            subtitleView.visibility = View.GONE
        }

        val isSelected = getItems()[position].id == mSelectedId
        itemViewHolder.radioButton.isChecked = isSelected

        val container = itemViewHolder.container
        // On rows whose item isEnabled, the container shows and mExtraText replaces the subtitle
        // text set above. The subtitle is forced visible only when that text is non-empty.
        if (isDefault) {
            container.visibility = View.VISIBLE

            itemViewHolder.extraButton.setOnClickListener(ItemActionListener(this, itemViewHolder, 0))

            if (mExtraText.isNotEmpty()) {
                subtitleView.visibility = View.VISIBLE
            }
            subtitleView.text = mExtraText
        } else {
            container.visibility = View.GONE
        }

        itemViewHolder.itemView.setOnClickListener(ItemActionListener(this, itemViewHolder, 1))
        itemViewHolder.radioButton.setOnClickListener(ItemActionListener(this, itemViewHolder, 2))
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): ViewHolderBase {
        return inflateViewHolder(group)
    }

    open fun getItems(): List<SettingItem> = mItems

    /** Redraws every row, after the selection or the extra text changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    open fun inflateViewHolder(parent: ViewGroup): ItemViewHolder {
        val from = LayoutInflater.from(parent.context)
        // Both layouts must contain every id that ItemViewHolder looks up.
        val layout = if (SystemUtils2.isVersion5()) 2131558505 else 2131558504
        val inflate = from.inflate(layout, parent, false)
        return ItemViewHolder(inflate)
    }
}
