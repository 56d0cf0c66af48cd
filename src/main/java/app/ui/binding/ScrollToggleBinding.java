package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * ScrollView root holding two included tab-button bindings; first and second follow constructor
 * argument order.
 */
public final class ScrollToggleBinding implements ViewBinding {
    public final ScrollView rootView;

    public final ScrollButtonsTabBinding firstScrollViewInclude;

    public final ScrollButtonsTabBinding secondScrollViewInclude;

    public ScrollToggleBinding(ScrollView scrollView, ScrollButtonsTabBinding scrollButtonsTabBinding, ScrollButtonsTabBinding scrollButtonsTabBinding2) {
        this.rootView = scrollView;
        this.firstScrollViewInclude = scrollButtonsTabBinding;
        this.secondScrollViewInclude = scrollButtonsTabBinding2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
