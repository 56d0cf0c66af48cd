/*
 * Binds a ConstraintLayout root that holds a ButtonAutoScroll, and sets the button's click handler
 * from a TutorialViewModel. Construction maps both views, clears their tags, tags the root and
 * calls invalidateAll. That sets the dirty flags and requests a rebind. executeBindings takes and
 * clears the flags under the lock and installs a TutorialClickListener for the current viewModel,
 * or clears the listener when viewModel is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import app.tutorial.pages.TutorialClickListener;
import app.tutorial.pages.TutorialViewModel;

import com.motorola.actions.ui.ButtonAutoScroll;

public final class AutoScrollButtonBindingImpl extends ViewDataBinding {
    public final ButtonAutoScroll autoScrollButton;
    /**
     * Guarded by this; nonzero means executeBindings has work pending.
     */
    public long dirtyFlags;
    /**
     * Set directly by callers. The new value takes effect only on the next executeBindings, which
     * needs a rebind request.
     */
    public TutorialViewModel viewModel;

    public AutoScrollButtonBindingImpl(View view) {
        super(null, view, 0);

        // Two views are mapped: bindings[0] is the root layout and bindings[1] is the button.
        Object[] bindings = mapBindings(null, view, 2, null, null);
        ButtonAutoScroll buttonAutoScroll = (ButtonAutoScroll) bindings[1];
        this.autoScrollButton = buttonAutoScroll;
        // invalidateAll at the end of the constructor replaces this all-bits value with 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        buttonAutoScroll.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        TutorialClickListener tutorialClickListener;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing the flags inside the lock makes each pending change run exactly once.
            this.dirtyFlags = 0;
        }
        TutorialViewModel tutorialViewModel = this.viewModel;
        // Either low bit triggers binding. The flags 2 set by invalidateAll give 2 & 3 = 2.
        if ((j & 3) == 0 || tutorialViewModel == null) {
            tutorialClickListener = null;
        } else {
            // Capture the click listener for binding only if it is needed.
            tutorialClickListener = new TutorialClickListener(tutorialViewModel, 0);
        }

        if ((j & 3) != 0) {
            // Finally, bind the click listener to the target view.
            this.autoScrollButton.setOnClickListener(tutorialClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing them, which is enough because every pass
            // rebinds the one listener.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Maps the layout's views without a binding component, as this binding's constructor does. */
    private static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }
}
