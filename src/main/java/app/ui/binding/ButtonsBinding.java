/*
 * Data binding for a dialog whose content comes from an included layout and whose back button,
 * texts and two buttons sit in fixed slots. Its own dirty flags and the included binding's are
 * handled together: invalidateAll marks both and asks for a rebind, hasPendingBindings checks its
 * own flags before the included one, and executeBindings clears its flags before running the
 * included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.motorola.actions.R;

/**
 * Binding of fragment_tap_tap_found_dialog: slot 2 holds the shortcut row included into slot 1,
 * the back button is slot 3 and the two buttons slots 7 and 8.
 */
public final class ButtonsBinding extends AbstractButtonsBinding {
    public static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, 3 through 8, so the base class can place views found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Value 1 marks a change reported through onFieldChange, value 2 a full invalidation, and zero
     * means nothing is pending; every access in this class holds the instance lock.
     */
    public long dirtyFlags;

    static {
        // Nine slots cover indexes 0 through 8, the highest being the secondary button at 8.
        sIncludes = new IncludedLayouts(9);
        // Slot 1 includes one layout whose binding is stored at slot 2; the three arrays are
        // parallel, one entry per include.
        sIncludes.setIncludes(1, new String[]{"component_custom_shortcut_button"}, new int[]{2},
                new int[]{R.layout.component_custom_shortcut_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.found_dialog_back_button, 3);
        sViewsWithIds.put(R.id.found_dialog_title, 4);
        sViewsWithIds.put(R.id.found_dialog_message, 5);
        sViewsWithIds.put(R.id.found_dialog_question, 6);
        sViewsWithIds.put(R.id.found_dialog_primary_button, 7);
        sViewsWithIds.put(R.id.found_dialog_secondary_button, 8);
    }

    public ButtonsBinding(Object bindingComponent, View root, ImageButton backButton, Button primaryButton,
            Button secondaryButton, LayoutTextBaseBinding contentLayout) {
        super(bindingComponent, root, backButton, primaryButton, secondaryButton, contentLayout);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the included binding runs, so a change reported in the
            // meantime sets a new bit instead of being wiped by a later clear.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.contentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        return this.contentLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The included binding is invalidated as well, so its views are refreshed on the next
        // executeBindings and not left stale.
        this.contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 marks this binding dirty; any other pair returns
        // false and causes no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /** This layout binds no variables by id: the dialog sets the views directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
