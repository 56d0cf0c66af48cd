package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.tutorial.pages.TutorialViewModel;

/**
 * Binding of the tutorial pager screen (activity_tutorial_view_pager_bottom_bar): the pager and
 * the bottom bar whose buttons the view model drives.
 */
public abstract class AbstractPagerBinding extends ViewDataBinding {
    public final RelativeLayout bottomBar;
    public final ViewPager2 viewPager;
    protected TutorialViewModel mViewModel;

    protected AbstractPagerBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout bottomBar, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
    }

    public TutorialViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(TutorialViewModel viewModel);
}
