/*
 * Binds tutorial page rows: onBindViewHolder casts the holder and hands it to bindItemViews, which
 * runs the parent binding and then colors the title; bindItem sets the title from a resource id
 * and the subtitle from text.
 */
package app.pagelist

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import app.tutorial.pages.TutorialPage
import app.ui2.TutorialItemAdapter
import app.ui2.ViewHolder

class PageListAdapter(val ctx: Context, pageList: List<TutorialPage>) : TutorialItemAdapter(ctx, pageList) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViews(holder as ViewHolder, position)
    }

    override fun bindItem(holder: ViewHolder, title: Int, subtitle: String, end: Boolean) {
        holder.titleText?.setText(title)
        holder.subtitleText?.setText(subtitle)
    }

    override fun bindItemViews(holder: ViewHolder, position: Int) {
        super.bindItemViews(holder, position)
        // Set after the parent binding, so this color replaces any title color set earlier.
        holder.titleText?.setTextColor(
            ctx.resources.getColor(com.motorola.actions.R.color.tutorial_text_color_white, null)
        )
    }
}
