package app.pagelist

import android.view.View

/**
 * Actions 0 and 1 step the pager by one page. Every other value closes the dialog.
 */
class PagedTutorialClickListener(val dialog: BindingTutorialDialog, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.action) {
            0 -> { // Previous button
                val viewPager = this.dialog.viewPager2
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1)
            }
            1 -> { // Next button
                val viewPager = this.dialog.viewPager2
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1)
            }
            2 -> { // Close button
                this.dialog.dismiss()
            }
            else -> { // Dismiss area
                this.dialog.dismiss()
            }
        }
    }
}
