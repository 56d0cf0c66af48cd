/*
 * Concrete binding for the action layout, which has no variables and no observed fields, so its
 * lifecycle reduces to one dirty flag. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether that
 * pass is still due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class ActionBinding extends AbstractActionBinding {
    public long mDirtyFlags;
    /**
     * Maps four view resource ids to binding view indices 1 to 4; the ids are used only as keys.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362238, 1);
        sViewsWithIds.put(2131362569, 2);
        sViewsWithIds.put(2131362032, 3);
        sViewsWithIds.put(2131361925, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the flag. The lock keeps this write consistent
        // with invalidateAll running on another thread.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Example: after invalidateAll, hasPendingBindings returns true until the scheduled
            // executeBindings runs and writes 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so every callback reports no change and no rebind is
        // triggered from here.
        return false;
    }

    public ActionBinding(Object obj, View view, MaterialButton materialButton, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2) {
        super(obj, view, materialButton, textView, lottieAnimationView, textView2);
    }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
