/*
 * Holds the coordinator root, its app bar, the collapsing toolbar layout inside it and the nested
 * scroll view of one screen, all fixed at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The version-5 configuration screen (layout 2131558439): a collapsing app bar whose toolbar
 * shows the page title, over the scrolling page.
 */
public final class CoordinatorBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot, which returns it as a CoordinatorLayout so
     * callers need no cast.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout toolbar;

    public final NestedScrollView scrollView;

    public CoordinatorBinding(CoordinatorLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout toolbar,
            NestedScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
