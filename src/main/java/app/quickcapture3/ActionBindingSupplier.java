/*
 * Serves as the lazy factory for TapTapFragment: the kind chosen at construction decides whether
 * invoke inflates the button binding or pulls one view out of the fragment's already-lazy binding.
 */
package app.quickcapture3;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractLottieTextButtonBinding;

import kotlin.jvm.functions.Function0;

public final class ActionBindingSupplier implements Function0 {
    public final int kind;
    public final TapTapFragment fragment;

    public ActionBindingSupplier(TapTapFragment tapTapFragment, int i) {
        this.kind = i;
        this.fragment = tapTapFragment;
    }

    // Inflates the binding, or returns one of its views
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Inflated with no parent and without attaching, so the caller decides where
                    // the root view goes.
                    LayoutInflater inflater = this.fragment.getLayoutInflater();
                    return (AbstractLottieTextButtonBinding) DataBindingUtil.inflate(inflater, 2131558575, null, false);
                }
            case 1:
                // Reading fragment.binding here runs the kind 0 supplier on first use, so every
                // view kind shares the one inflated binding.
                return ((AbstractLottieTextButtonBinding) this.fragment.binding.getValue()).anchorView;
            case 2:
                return ((AbstractLottieTextButtonBinding) this.fragment.binding.getValue()).subtitleView;
            case 3:
                return ((AbstractLottieTextButtonBinding) this.fragment.binding.getValue()).titleView;
            case 4:
                return ((AbstractLottieTextButtonBinding) this.fragment.binding.getValue()).backButton;
            default:
                return ((AbstractLottieTextButtonBinding) this.fragment.binding.getValue()).animationView;
        }
    }
}
