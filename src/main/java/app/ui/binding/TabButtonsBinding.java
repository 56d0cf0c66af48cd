/*
 * Binds the tutorial page layout through AbstractTabButtonsBinding, which receives three buttons,
 * a tab layout and a ViewPager2. Its own state is dirtyFlags: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** activity_tutorial_page_v4: its views are found by their binding_N tags; no bound variables. */
public final class TabButtonsBinding extends AbstractTabButtonsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    public TabButtonsBinding(Object bindingComponent, View root, AppCompatButton primaryButton, Button secondaryButton, Button tertiaryButton, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(bindingComponent, root, 0, primaryButton, secondaryButton, tertiaryButton, tabLayout, viewPager2);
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
