/*
 * Adapts a list of TutorialPage items to a RecyclerView, inflating each page's own layout and
 * filling its title, icon, animation and detail views. Because the view type equals the position,
 * onCreateViewHolder finds the page to inflate by viewType. Binding splits on pageType: IMAGE
 * pages show a static icon and hide the animation, while other pages play an animation, hide the
 * icon and may show a postscript. Subclasses fill in the text through bindItem.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import app.tutorial.pages.PageType
import app.tutorial.pages.TutorialPage

import com.motorola.actions.R

public abstract class TutorialItemAdapter(
    @JvmField public val context: Context,
    @JvmField public val items: List<TutorialPage>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Applied to every holder's title view on bind. It stays 0 until a caller sets it.
     */
    @JvmField
    public var textColor: Int = 0

    /**
     * isLast is true only for an IMAGE page at the final position; other page types always pass
     * false.
     */
    public abstract fun bindItem(holder: ViewHolder, titleResId: Int, descriptionString: String, isLast: Boolean)

    public open fun bindItemViews(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (position !in 0..items.size - 1) {
            return
        }
        holder.titleText?.setTextColor(textColor)
        val layoutId = holder.iconView
        val descriptionView = holder.animationView
        val descriptionStr = item.descriptionString
        val titleResIdItemList = item.titleResId
        val elementResIdItem = item.elementResId
        val pageType = item.pageType
        if (pageType == PageType.IMAGE) {
            // With 4 items, for example, only position 3 counts as last.
            val isLastPosition = items.size - 1 == position
            bindItem(holder, titleResIdItemList, descriptionStr.orEmpty(), isLastPosition)
            // 8 is View.GONE and 0 is View.VISIBLE, so at most one of the icon and the animation
            // shows per page.
            descriptionView?.visibility = 8
            layoutId?.apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                visibility = 0
                setImageResource(elementResIdItem)
            }
        } else {
            descriptionView?.apply {
                visibility = 0
                setAnimation(elementResIdItem)
                // Stores the bound animation view on the page item itself.
                item.animationView = descriptionView
            }
            layoutId?.visibility = 8
            bindItem(holder, titleResIdItemList, descriptionStr.orEmpty(), false)
            holder.detailText?.apply {
                val postscriptResId = item.postscriptResId
                // -1 marks a page without a postscript, and that hides the detail view.
                if (postscriptResId != -1) {
                    visibility = 0
                    setText(postscriptResId)
                } else {
                    visibility = 8
                }
            }
        }
    }

    public final override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the position, which lets onCreateViewHolder index items with viewType and inflate each
     * page's own layout.
     */
    public final override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The holder must be the ViewHolder created in onCreateViewHolder, or the cast throws.
     */
    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViews(holder as ViewHolder, position)
    }

    public final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the position (see getItemViewType), so this picks the page at that position
        // and inflates its layoutResId.
        val item = items[viewType]
        val itemView = LayoutInflater.from(context).inflate(item.layoutResId, parent, false)
        return ViewHolder(itemView).apply {
            titleText = itemView.findViewById(R.id.title_text)
            subtitleText = itemView.findViewById(2131362548)
            detailText = itemView.findViewById(R.id.media_route_disconnect_button)
            actionText = itemView.findViewById(R.id.center_vertical)
            iconView = itemView.findViewById(R.id.ceiling_raster)
            animationView = itemView.findViewById(R.id.skip_view)
        }
    }
}
