/*
 * Binding for the button bar layout that binds no values of its own. It only tracks dirtiness and
 * passes execution on to the included shortcut layout. invalidateAll marks both this binding and
 * the include dirty. Both pending checks and execution go through the include, so a change inside
 * it shows up here too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;


import com.google.android.material.button.MaterialButton;

public final class ShortcutButtonBinding extends ButtonBarBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Declares one include at index 1, placed at view index 2. The five ids below map views to
        // indices 3 through 7.
        includedLayouts = new IncludedLayouts(8);
        includedLayouts.setIncludes(1, new String[]{"component_custom_shortcut_button_v5"}, new int[]{2}, new int[]{2131558478});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361927, 3);
        sViewsWithIds.put(2131362557, 4);
        sViewsWithIds.put(2131362547, 5);
        sViewsWithIds.put(2131361949, 6);
        sViewsWithIds.put(2131361953, 7);
    }

    public ShortcutButtonBinding(Object obj, View view, ImageButton imageButton, MaterialButton materialButton, MaterialButton materialButton2, LayoutTextAbstractBinding layoutTextAbstractBinding) {
        super(obj, view, imageButton, materialButton, materialButton2, layoutTextAbstractBinding);
    }

    @Override
    public void executeBindings() {
        // Clears the flags without reading them, because there are no local values to bind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the included shortcut binding's pending work on every pass.
        executeBindingsOn(this.includedShortcut);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the include still counts as pending here.
        if (this.includedShortcut.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and invalidates the include, so both rebind on the next pass.
            this.dirtyFlags = 2;
        }
        this.includedShortcut.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the included shortcut binding, is observed, and only its change id 0 sets
        // bit 1.
        if (i != 0) {
            return false;
        }
        LayoutTextAbstractBinding layoutTextAbstractBinding = (LayoutTextAbstractBinding) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
