/*
 * Wraps a ViewPager2 page change in a Runnable so it can be posted and run later. It moves to the
 * given page with or without smooth scrolling.
 */
package app.tutorial2;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerScrollTask implements Runnable {
    public final ViewPager2 viewPager;
    public final boolean smoothScroll;
    public final int page;

    public ViewPagerScrollTask(ViewPager2 viewPager, int page, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.page = page;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public final void run() {
        viewPager.setCurrentItem(page, smoothScroll);
    }
}
