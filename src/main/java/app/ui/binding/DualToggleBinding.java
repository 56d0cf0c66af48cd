/*
 * Plain view-binding holder for a ConstraintLayout root that contains two included
 * ToggleRowBinding rows. It keeps the given references and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualToggleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ToggleRowBinding firstScrollViewInclude;

    public final ToggleRowBinding secondScrollViewInclude;

    /**
     * No validation is done here; the caller supplies the two row bindings already bound.
     */
    public DualToggleBinding(ConstraintLayout constraintLayout, ToggleRowBinding toggleRowBinding, ToggleRowBinding toggleRowBinding2) {
        this.rootView = constraintLayout;
        this.firstScrollViewInclude = toggleRowBinding;
        this.secondScrollViewInclude = toggleRowBinding2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
