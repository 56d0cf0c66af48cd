package app.pagelist

import android.view.View

/**
 * The arrow and text buttons of [PagedTutorialDialog]: 0 steps back a page, 1 and 3 step forward
 * (3 is the text "Next" of the first page), 2 ("All done") closes the dialog.
 */
class TagHolder(val dialog: PagedTutorialDialog, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewPager = this.dialog.binding?.payload as androidx.viewpager2.widget.ViewPager2?
        when (this.action) {
            0 -> viewPager?.let { it.setCurrentItem(it.getCurrentItem() - 1) }
            1, 3 -> viewPager?.let { it.setCurrentItem(it.getCurrentItem() + 1) }
            else -> this.dialog.dismiss()
        }
    }
}
