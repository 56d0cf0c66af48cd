/*
 * A right-to-left aware view pager whose swiping can be switched off. While pagingEnabled is
 * false, both touch handlers return false, so the pager neither steals touches from its children
 * nor moves between pages.
 */
package com.motorola.actions.ui.tutorial.splitscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.duolingo.open.rtlviewpager.RtlViewPager;

public final class CustomPaginationViewPager extends RtlViewPager {
    /**
     * Starts true in both constructors.
     */
    public boolean pagingEnabled;

    public CustomPaginationViewPager(Context context) {
        super(context);
        this.pagingEnabled = true;
    }

    @Override // androidx.viewpager.widget.ViewPager
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A null event is treated the same as disabled paging.
        if (motionEvent == null || !this.pagingEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null || !this.pagingEnabled) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Takes effect from the next touch event the pager receives.
     */
    public final void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public CustomPaginationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }
}
