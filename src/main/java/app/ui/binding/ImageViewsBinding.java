/*
 * Data binding without variables whose views are handed to the base class. Its only state is
 * dirtyFlags: in this class, only invalidateAll sets it, and executeBindings clears it. Because
 * there is nothing to bind, a rebind does no work on the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/** fragment_quick_screen_shot: its views are found by their binding_N tags; no bound variables. */
public final class ImageViewsBinding extends AbstractImageViewsBinding {
    /**
     * Left empty, so it adds no id-to-slot entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    public ImageViewsBinding(Object bindingComponent, View root, ImageButton container, TextView subtitle, ImageView icon, ImageView preview, ImageView close, TextView title) {
        // The 0 tells the base class there are no observable local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, container, subtitle, icon, preview, close, title);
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
            // True only between an invalidateAll and the executeBindings that follows it.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so
        // hasPendingBindings reports true until that run.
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
