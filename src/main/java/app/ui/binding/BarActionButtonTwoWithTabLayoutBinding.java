/*
 * The binding pass here only resets dirtyFlags, and invalidateAll just sets the flag and schedules
 * such a pass. The three views are held as final fields, set once by the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.motorola.actions.ui.ButtonAutoScroll;

/**
 * bar_action_button_two_with_tab_layout: two buttons with the page dots between them. Its views are
 * found by their binding_N tags; no bound variables.
 */
public final class BarActionButtonTwoWithTabLayoutBinding extends ViewDataBinding {
    /**
     * Nothing is put in this table, so it maps no view ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ButtonAutoScroll firstButton;
    public final ButtonAutoScroll secondButton;
    public final TabLayout tabLayout;

    public long dirtyFlags;

    public BarActionButtonTwoWithTabLayoutBinding(Object bindingComponent, View root, ButtonAutoScroll firstButton, ButtonAutoScroll secondButton, TabLayout tabLayout) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.tabLayout = tabLayout;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag that hasPendingBindings
        // reports.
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

    /**
     * Refuses every change report here and every variable id below, since the layout observes and
     * declares none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
