/*
 * Caches a row's two TextViews so OptionsAdapter skips repeated view lookups.
 */
package app.ui.list

import android.widget.TextView

data class ItemViewHolder(var title: TextView? = null, var description: TextView? = null) {

    override fun toString(): String = "ViewHolder(title=$title, description=$description)"
}
