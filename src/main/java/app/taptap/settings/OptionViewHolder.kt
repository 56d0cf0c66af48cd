/*
 * Holds the views for one option row and reports clicks on the row as the row's option id. Whoever
 * binds the row must set optionId first.
 */
package app.taptap.settings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.actions.R

/**
 * ViewHolder for RecyclerView option
 */
class OptionViewHolder(view: View, itemClickListener: (Int) -> Any?) :
    RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.requireViewById(R.id.title)
    val descriptionView: TextView = view.requireViewById(R.id.description)
    val iconView: ImageView = view.requireViewById(R.id.icon)
    /**
     * The click listener reads this at click time, so rebinding a recycled holder only needs to
     * update this value; an unset holder reports 0.
     */
    var optionId = 0

    init {
        view.setOnClickListener { itemClickListener(optionId) }
    }
}
