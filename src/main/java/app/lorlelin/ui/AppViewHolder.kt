package app.lorlelin.ui

import a2.Z_2

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.motorola.actions.R

/**
 * Row holder for AppListAdapter type 0: icon, name and check box.
 */
class AppViewHolder(view: View) : Z_2(view) {
    val icon: ImageView = view.findViewById<ImageView>(R.id.thumb)
    val label: TextView = view.findViewById<TextView>(R.id.name)
    val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.check_box)
}
