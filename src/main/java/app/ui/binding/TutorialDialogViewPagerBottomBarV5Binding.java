/*
 * Binds the default paged tutorial dialog through TutorialDialogBinding, with the same views as
 * the landscape variant: dismiss area, content layout, included ButtonsTabBinding tabs and
 * ViewPager2. sViewsWithIds gives the tabs slot 2, the pager slot 4 and the dismiss area slot 5,
 * and assigns no id to slot 3. dirtyFlags is set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.TutorialDialogBinding;
import com.motorola.actions.R;

/**
 * The default variant of the paged tutorial dialog's layout; the mapper hands in the views.
 */
public final class TutorialDialogViewPagerBottomBarV5Binding extends TutorialDialogBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.dismiss_area, 5);
    }

    public TutorialDialogViewPagerBottomBarV5Binding(Object bindingComponent, View root, ImageButton dismissArea,
            ConstraintLayout contentLayout, ButtonsTabBinding tabs, ViewPager2 viewPager) {
        super(bindingComponent, root, dismissArea, contentLayout, tabs, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs outside the lock; hasPendingBindings keeps returning true from here until
        // executeBindings clears the flags.
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
