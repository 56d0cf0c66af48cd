/*
 * Resizes a TabLayout's tab views whenever a tab is selected, making the selected one wider with
 * larger side margins than the rest; scale multiplies only the margins.
 */
package app.device

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout.Tab as TabItem
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectionCallback
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(val tabLayout: TabLayout, val scale: Float) :
  TabSelectionCallback {

  override fun onTabSelected(tab: TabItem?) {
    AppLog.logger.debug("onTabSelected")
    // Recomputes every tab from selectedTabPosition and ignores the tab argument, so a previously
    // selected tab shrinks back.
    for (i in 0 until tabLayout.tabCount) {
      // Child 0 of the TabLayout is treated as the container that holds one view per tab.
      val tab = tabLayout.getChildAt(0) as ViewGroup
      val tabView = tab.getChildAt(i)
      val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
      if (i == tabLayout.selectedTabPosition) {
        // With scale 2.0 the selected tab gets 20-pixel side margins and the others get 12; the
        // widths 24 and 8 are not scaled.
        layoutParams.setMargins(
          (10 * scale).toInt(), 0,
          (10 * scale).toInt(), 0
        )
        layoutParams.width = 24
      } else {
        layoutParams.setMargins(
          (6 * scale).toInt(), 0,
          (6 * scale).toInt(), 0
        )
        layoutParams.width = 8
      }
      // Needed so the changed layout params take effect on screen.
      tabLayout.requestLayout()
    }
  }

  override fun onTabReselected(tab: TabItem?) {
    AppLog.logger.debug("onTabReselected")
  }

  override fun onTabUnselected(tab: TabItem?) {
    AppLog.logger.debug("onTabUnselected")
  }
}
