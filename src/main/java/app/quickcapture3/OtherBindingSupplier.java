/*
 * Serves as the lazy factory for QuickCaptureFragment: kind 0 inflates the alternate button
 * binding and the other kinds hand back single views from the fragment's frameLazy binding.
 */
package app.quickcapture3;

import G1.h_2;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;

import app.ui.binding.AbstractLottieButtonAltBinding;

import z8.Function0;

public final class OtherBindingSupplier implements Function0 {
    public final int kind;
    public final QuickCaptureFragment fragment;

    public OtherBindingSupplier(QuickCaptureFragment quickCaptureFragment, int i) {
        this.kind = i;
        this.fragment = quickCaptureFragment;
    }

    // Inflates the binding, or returns one of its views
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The inflater comes from the fragment's u() method, and the layout id is
                    // passed to h_2.Q with both remaining arguments null.
                    LayoutInflater inflater = this.fragment.u();
                    int bindingId = AbstractLottieButtonAltBinding.bindingId;
                    DataBinderMapperImpl mapper = G1.c_2.a;
                    return (AbstractLottieButtonAltBinding) h_2.Q(inflater, 2131558576, null, null);
                }
            case 1:
                // Resolving frameLazy here triggers the kind 0 inflation on first access, so every
                // view kind reads from the same binding instance rather than inflating its own.
                return ((AbstractLottieButtonAltBinding) this.fragment.frameLazy.getValue()).anchorView;
            case 2:
                return ((AbstractLottieButtonAltBinding) this.fragment.frameLazy.getValue()).subtitleView;
            case 3:
                return ((AbstractLottieButtonAltBinding) this.fragment.frameLazy.getValue()).titleView;
            case 4:
                return ((AbstractLottieButtonAltBinding) this.fragment.frameLazy.getValue()).backButton;
            default:
                // Kind 5 and any other unlisted value return the animation view.
                return ((AbstractLottieButtonAltBinding) this.fragment.frameLazy.getValue()).animationView;
        }
    }
}
