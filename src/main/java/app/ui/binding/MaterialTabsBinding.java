/*
 * Data binding without variables for a tutorial pager screen. It keeps the ViewPager2 of pages,
 * the TabLayout of dots and three MaterialButtons as final fields set in the constructor. Since
 * the local field count is 0, and setVariable and onFieldChange return false, this binding has no
 * data to push. dirtyFlags only records that invalidateAll asked for a rebind that executeBindings
 * has not yet cleared.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * activity_tutorial_page_v5, the v5 form of activity_tutorial_page_v4 (TabButtonsBinding): the
 * pages, their dots and the finish (primary), next (secondary) and back (tertiary) buttons. Its
 * views are found by their binding_N tags; no bound variables.
 */
public final class MaterialTabsBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    /**
     * Stored as given; this binding does not attach the tabs to the pager.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    /**
     * Set to 1 by invalidateAll and back to 0 by executeBindings.
     */
    public long dirtyFlags;

    public MaterialTabsBinding(Object bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, TabLayout tabLayout, ViewPager2 viewPager2) {
        // Zero local fields, so no observable field is ever registered.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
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
        // Schedules executeBindings for later; until then, hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // False for every id, since this layout declares no variables.
        return false;
    }
}
