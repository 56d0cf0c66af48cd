/*
 * Concrete binding for the button panel layout, which has no variables and no observed fields. A
 * single dirty flag drives its lifecycle: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without binding any view, and hasPendingBindings reports the flag in
 * between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class ButtonPanelBinding extends AbstractButtonPanelBinding {
    public long mDirtyFlags;
    /**
     * Maps seven view resource ids to binding view indices 1 to 7, used only as lookup keys.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361979, 1);
        sViewsWithIds.put(2131362569, 2);
        sViewsWithIds.put(2131362422, 3);
        sViewsWithIds.put(2131362032, 4);
        sViewsWithIds.put(2131362191, 5);
        sViewsWithIds.put(2131361911, 6);
        sViewsWithIds.put(2131361946, 7);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // No expressions exist for this layout, so the pass only resets the flag, under the
            // same lock that invalidateAll uses.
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
            // Any nonzero value marks a pending pass; 1 is simply the single bit this binding
            // uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change callback returns false and schedules no rebind.
        return false;
    }

    public ButtonPanelBinding(Object obj, View view, AppCompatButton appCompatButton, ImageButton imageButton, TextView textView, ImageView imageView, TextView textView2) {
        // Only forwards the views to the base class, which stores them.
        super(obj, view, appCompatButton, imageButton, textView, imageView, textView2);
    }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
