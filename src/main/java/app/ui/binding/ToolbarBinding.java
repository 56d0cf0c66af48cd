/*
 * Holds the learn-more screen's app bar, collapsing toolbar and toolbar under a CoordinatorLayout
 * root, exactly as passed to the constructor; no inflation or lookup happens here.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The learn-more screen (layout 2131558428): the collapsing header (shown on version 5) with its
 * toolbar, over the screen's content.
 */
public final class ToolbarBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout learnMoreContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final Toolbar toolbar;

    public ToolbarBinding(CoordinatorLayout rootView, AppBarLayout learnMoreContainer,
            CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
        this.rootView = rootView;
        this.learnMoreContainer = learnMoreContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the return type to CoordinatorLayout, so callers get the coordinator without a cast
     * from View.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
