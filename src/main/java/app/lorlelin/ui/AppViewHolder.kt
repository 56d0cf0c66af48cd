/*
 * Holds one blacklist row's icon, name and check box.
 */
package app.lorlelin.ui

import androidx.recyclerview.widget.RecyclerView

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.motorola.actions.R

class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout missing one of these ids throw NullPointerException when the holder is
     * created.
     */
    val icon: ImageView = view.findViewById<ImageView>(R.id.thumb)!!
    val label: TextView = view.findViewById<TextView>(R.id.name)!!
    val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.check_box)!!
}
