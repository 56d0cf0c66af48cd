package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.ButtonsTabBinding;

/**
 * Views of the paged tutorial dialog (fragment_tutorial_dialog_view_pager_bottom_bar_v5): the
 * outside area that dismisses it, the content block (absent in landscape), the tab bar with its
 * buttons and the pager.
 */
public abstract class TutorialDialogBinding extends ViewDataBinding {
    public final ImageButton dismissArea;

    public final ConstraintLayout contentLayout;

    public final ButtonsTabBinding tabs;

    public final ViewPager2 viewPager;

    public TutorialDialogBinding(Object bindingComponent, View root, ImageButton dismissArea,
            ConstraintLayout contentLayout, ButtonsTabBinding tabs, ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        this.dismissArea = dismissArea;
        this.contentLayout = contentLayout;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }
}
