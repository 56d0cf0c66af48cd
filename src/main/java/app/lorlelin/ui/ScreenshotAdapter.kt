/*
 * Shows a list of apps from a caller-owned ArrayList in one of two row styles. Type 0 uses
 * ScreenshotViewHolder rows that show only the icon. Any other type uses select_app_item rows with
 * icon and name and the select box hidden. Callers change items in place and must call
 * notifyDataSetChanged themselves.
 */
package app.lorlelin.ui

import app.blacklist.AppInfo
import app.lorvonia.AppItemViewHolder

import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.motorola.actions.R

class ScreenshotAdapter(val items: ArrayList<AppInfo>, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = when (type) {
        0 -> items.size
        else -> items.size
    }

    /**
     * The cast in each branch matches the holder class onCreateViewHolder makes for the same type,
     * because type never changes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                with(holder as ScreenshotViewHolder) {
                    icon.setImageDrawable(items[position].icon)
                    icon.adjustViewBounds = true
                    icon.clipToOutline = true
                }
            }
            else -> {
                with(holder as AppItemViewHolder) {
                    icon.setImageDrawable(items[position].icon)
                    icon.adjustViewBounds = true
                    icon.clipToOutline = true
                    title.text = items[position].appName
                    // Hidden so these rows only display apps and cannot be toggled.
                    selectBox.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (type) {
        0 -> ScreenshotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_screenshot, parent, false))
        else -> AppItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_app_item, parent, false))
    }
}
