package app.lorvonia

import holders.ViewHolderBase
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

class AppItemViewHolder(itemView: View) : ViewHolderBase(itemView) {
    /**
     * A missing id in the layout makes construction throw, since these properties are non-null.
     */
    val icon: ImageView = itemView.findViewById(R.id.icon)
    val title: TextView = itemView.findViewById(R.id.title)
    val selectBox: CheckBox = itemView.findViewById(R.id.select_box)
}
