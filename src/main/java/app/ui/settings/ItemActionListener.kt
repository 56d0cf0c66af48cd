package app.ui.settings

import android.view.View

/**
 * A row's clicks in RadioListAdapter: kind 0 is the row's extra button, which reports the row's
 * id to onCLickExtraButton; any other kind (the row or its radio button) selects the row and
 * reports its id to onItemClick.
 */
class ItemActionListener(
    private val adapter: RadioListAdapter,
    private val holder: ItemViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            adapter.onCLickExtraButton(holder.itemId)
        } else {
            adapter.mSelectedId = holder.itemId
            adapter.notifyDataSetChanged()
            adapter.onItemClick(holder.itemId)
        }
    }
}
