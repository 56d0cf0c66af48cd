package app.pagelist

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Tab of a paged preview: a page indicator that names its page for accessibility. */
class PageConfigStrategy(
    private val pager: ViewPager2,
    private val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val count = pager.adapter?.itemCount ?: 0
        tab.contentDescription = "${position + 1}/$count"
    }
}
