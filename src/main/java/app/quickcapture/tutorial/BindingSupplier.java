/*
 * Lazy-value supplier for QuickCaptureAnimationFragment that picks its result by kind. Kind 0
 * inflates an AbstractLottieTitleBinding from the fragment's inflater. Kinds 1, 2 and 3 return the
 * root, subtitle and title views from the binding held in rootLazy, and every other kind returns
 * its animation view.
 */
package app.quickcapture.tutorial;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;

import app.ui.binding.AbstractLottieTitleBinding;

public final class BindingSupplier implements z8.a_2 {
    public final QuickCaptureAnimationFragment fragment;
    public final int kind;

    public BindingSupplier(QuickCaptureAnimationFragment quickCaptureAnimationFragment, int i5) {
        this.kind = i5;
        this.fragment = quickCaptureAnimationFragment;
    }

    @Override
    public final Object invoke() {
        QuickCaptureAnimationFragment quickCaptureAnimationFragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    LayoutInflater inflater = quickCaptureAnimationFragment.u();
                    int bindingConstant = AbstractLottieTitleBinding.u;
                    DataBinderMapperImpl mapper = G1.c_2.a;
                    return (AbstractLottieTitleBinding) G1.h_2.Q(inflater, 2131558577, null, null);
                }
            case 1:
                // Cases 1 onward go through rootLazy.getValue, which computes the binding on first
                // access and reuses it afterwards; case 0 inflates a new binding on every call.
                return ((AbstractLottieTitleBinding) quickCaptureAnimationFragment.rootLazy.getValue()).rootView;
            case 2:
                return ((AbstractLottieTitleBinding) quickCaptureAnimationFragment.rootLazy.getValue()).subtitleView;
            case 3:
                return ((AbstractLottieTitleBinding) quickCaptureAnimationFragment.rootLazy.getValue()).titleView;
            // Every kind above 3, not only 4, returns the animation view.
            default:
                return ((AbstractLottieTitleBinding) quickCaptureAnimationFragment.rootLazy.getValue()).animationView;
        }
    }
}
