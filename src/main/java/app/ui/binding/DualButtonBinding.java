package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ConstraintLayout root with two included tab-button bindings, the same include types as
 * ScrollToggleBinding but without the scroll container.
 */
public final class DualButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ScrollButtonsTabBinding firstScrollViewInclude;

    public final ScrollButtonsTabBinding secondScrollViewInclude;

    public DualButtonBinding(ConstraintLayout constraintLayout, ScrollButtonsTabBinding scrollButtonsTabBinding, ScrollButtonsTabBinding scrollButtonsTabBinding2) {
        this.rootView = constraintLayout;
        this.firstScrollViewInclude = scrollButtonsTabBinding;
        this.secondScrollViewInclude = scrollButtonsTabBinding2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
