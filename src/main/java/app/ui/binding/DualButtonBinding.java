/*
 * Plain view-binding holder for a ConstraintLayout root that contains two included
 * ButtonsTabBinding sections. It keeps the references it is given and exposes the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ButtonsTabBinding firstScrollViewInclude;

    public final ButtonsTabBinding secondScrollViewInclude;

    /**
     * Does no lookup or null check: the caller must pass bindings already bound to the two
     * included sections.
     */
    public DualButtonBinding(ConstraintLayout constraintLayout, ButtonsTabBinding buttonsTabBinding, ButtonsTabBinding buttonsTabBinding2) {
        this.rootView = constraintLayout;
        this.firstScrollViewInclude = buttonsTabBinding;
        this.secondScrollViewInclude = buttonsTabBinding2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
