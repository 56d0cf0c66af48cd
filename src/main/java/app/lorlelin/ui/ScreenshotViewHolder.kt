/*
 * Holds the single thumbnail of an item_screenshot row.
 */
package app.lorlelin.ui

import androidx.recyclerview.widget.RecyclerView

import android.view.View
import android.widget.ImageView

import com.motorola.actions.R

class ScreenshotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Throws NullPointerException at creation if the layout lacks the id.
     */
    val icon: ImageView = view.findViewById(R.id.screenshot_thumbnail)!!
}
