/*
 * Looks up the five views of a radio list row once, when the holder is built; each lookup ends in
 * !!, so a layout that lacks any of these ids throws at construction.
 */
package app.ui.settings

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import recycler.ViewHolderBase

class ItemViewHolder(view: View) : ViewHolderBase(view) {

    /**
     * Stays 0 until the adapter binds an item and copies its id here.
     */
    var itemId: Int = 0

    val titleView: TextView = view.findViewById<TextView>(2131362387)!!
    val subtitleView: TextView = view.findViewById<TextView>(2131362388)!!
    val radioButton: RadioButton = view.findViewById<RadioButton>(2131362386)!!
    val container: LinearLayout = view.findViewById<LinearLayout>(2131362138)!!
    val extraButton: ImageButton = view.findViewById<ImageButton>(2131362140)!!
}
