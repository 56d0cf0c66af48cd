/*
 * A data binding with no variables and no observed fields, whose only state is dirtyFlags.
 * invalidateAll sets it to 1 before requesting a rebind, and executeBindings clears it, so
 * hasPendingBindings is true only between those two calls.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * activity_tap_tap_found: only its root is bound; no bound variables.
 */
public final class SimpleRootBinding extends ViewDataBinding {
    public long dirtyFlags;

    public SimpleRootBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
