/*
 * Holds a row's root view, an included binding and an arbitrary payload object. The variant only
 * chooses which type getRoot casts the root to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedRowBinding implements ViewBinding {
    // Selects which root type getRoot() returns.
    public final int variant;

    public final ViewGroup rootView;

    public final ViewBinding includedBinding;

    public final Object payload;

    /**
     * Nothing is checked here: the root's runtime type must match the variant, because getRoot
     * casts it.
     */
    public NestedRowBinding(ViewGroup viewGroup, ViewBinding viewBinding, Object payload, int variant) {
        this.variant = variant;
        this.rootView = viewGroup;
        this.includedBinding = viewBinding;
        this.payload = payload;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 0 expects a ConstraintLayout and every other value expects a RelativeLayout; a
        // mismatch throws ClassCastException when getRoot is called.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }
}
