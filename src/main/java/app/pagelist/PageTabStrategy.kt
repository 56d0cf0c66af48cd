package app.pagelist

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab strategy of the tutorial pager's page dots: the dots only show the position, so a tab gets
 * no text and moves the pager only through the mediator.
 */
class PageTabStrategy(val viewPager: ViewPager2, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
