/*
 * Holds the icon, title and checkbox views of one selectable app row, looked up once at
 * construction; a missing id throws through !!.
 */
package app.lorvonia

import androidx.recyclerview.widget.RecyclerView
import com.motorola.actions.R
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

class SelectAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
    val selectBox: CheckBox = itemView.findViewById<CheckBox>(R.id.select_box)!!
}
