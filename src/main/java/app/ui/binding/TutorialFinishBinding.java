/*
 * A data binding for the tutorial finish layout that also declares an included layout, recorded in
 * sIncludes under parent slot 1. The constructor passes 0 local fields to ViewDataBinding and
 * stores the container, the included bar's binding and the root layout. dirtyFlags follows the
 * same cycle as the other bindings: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * fragment_tutorial_finish in its bound form: the button container, the included two-button bar
 * (component_bottom_bar_border_aligned_two_buttons_2018, ScrollButtonsWithIdsBinding, at slot 3
 * inside the container at slot 1) and the root. No bound variables.
 */
public final class TutorialFinishBinding extends ViewDataBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Sized for 10 bindings in all; the slots given to setIncludes index into arrays of this
        // size, so they must stay below 10.
        sIncludes = new IncludedLayouts(10);
        // The three arrays are parallel, holding the layout name, its slot and its layout resource
        // at the same index, one entry per include (one here).
        sIncludes.setIncludes(1, new String[]{"component_bottom_bar_border_aligned_two_buttons_2018"}, new int[]{3}, new int[]{2131558467});
    }

    public final RelativeLayout buttonContainer;
    public final ScrollButtonsBinding buttonBar;
    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    public TutorialFinishBinding(Object bindingComponent, View root, RelativeLayout buttonContainer, ScrollButtonsBinding buttonBar, RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.buttonContainer = buttonContainer;
        this.buttonBar = buttonBar;
        this.rootLayout = rootLayout;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
