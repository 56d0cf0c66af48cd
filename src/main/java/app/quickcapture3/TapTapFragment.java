/*
 * Supplies QuickCaptureFragmentBase with its views lazily: the constructor wires six Lazy fields
 * to ActionBindingSupplier kinds 0 to 5, and each getter resolves its Lazy. The view lazies read
 * the binding Lazy, so the first access to any view inflates the layout once and later accesses
 * reuse it. The animation resource comes from DeviceConfig at construction.
 */
package app.quickcapture3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.device.DeviceConfig;

import app.keys.LazyUtils;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Lazy;

public final class TapTapFragment extends QuickCaptureFragmentBase {
    public final Lazy binding;
    public final Lazy animationView;
    public final Lazy anchorView;
    public final Lazy titleView;
    public final Lazy subtitleView;
    public final Lazy closeButton;
    public final int layoutId;

    @Override
    public final LottieAnimationView getAnimationView() {
        return (LottieAnimationView) this.animationView.getValue();
    }

    @Override
    public final View getRootView() {
        // The root view the base class receives is the binding's anchor view.
        return (View) this.anchorView.getValue();
    }

    @Override
    public final TextView getDescriptionView() {
        return (TextView) this.subtitleView.getValue();
    }

    @Override
    public final TextView getTitleView() {
        return (TextView) this.titleView.getValue();
    }

    @Override
    public final ImageButton getCloseButton() {
        return (ImageButton) this.closeButton.getValue();
    }

    @Override
    public final int getAnimationResId() {
        return this.layoutId;
    }

    public TapTapFragment() {
        // Suppliers read this.binding only when first resolved, so assigning it before or after
        // the view lazies makes no difference as long as nothing is read during construction.
        this.binding = LazyUtils.lazy(new ActionBindingSupplier(this, 0));
        this.anchorView = LazyUtils.lazy(new ActionBindingSupplier(this, 1));
        this.titleView = LazyUtils.lazy(new ActionBindingSupplier(this, 2));
        this.subtitleView = LazyUtils.lazy(new ActionBindingSupplier(this, 3));
        this.closeButton = LazyUtils.lazy(new ActionBindingSupplier(this, 4));
        this.animationView = LazyUtils.lazy(new ActionBindingSupplier(this, 5));
        // Copied once here, so a later change to DeviceConfig.layoutRes does not reach an existing
        // fragment.
        this.layoutId = DeviceConfig.layoutRes;
    }
}
