/*
 * Holds one app row: finds the icon and label views by id for the adapter to fill, and hides the
 * row's check box once, when created.
 */
package taptap.ui

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.actions.R

class PackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkBox = itemView.requireViewById<CheckBox>(R.id.check_box)
    val icon: ImageView = itemView.requireViewById(R.id.icon)
    val label: TextView = itemView.requireViewById(R.id.label)

    init {
        checkBox.visibility = View.GONE
    }
}
