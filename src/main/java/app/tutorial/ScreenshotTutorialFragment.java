/*
 * Supplies the views that BaseFragment asks for by overriding its view getters, each backed by a
 * lazily inflated ImageCardBaseBinding. Every getter reads a Lazy built from a
 * TutorialBindingSupplier. The supplier's id picks which binding member that Lazy yields. The
 * binding is inflated on the first read of any getter, and each Lazy caches its value after its
 * first read.
 */
package app.tutorial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.ImageCardBaseBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScreenshotTutorialFragment extends BaseFragment {
    /**
     * Id 0 inflates the layout with no parent and without attaching it. Every other delegate goes
     * through getBinding, so all of them share this one inflated binding.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 0));
    /**
     * Id 7 falls into the supplier's default case and yields iconEnd, so the close view is the
     * binding's end icon.
     */
    public final Lazy closeButton$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 7));
    /**
     * Id 4 yields the binding's frame, which getContainerView returns as a FrameLayout.
     */
    public final Lazy containerLayout$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 4));
    public final Lazy contentRoot$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 1));
    /**
     * Id 5 yields iconStart, and id 6 on the next line yields iconMiddle, so the icon is the start
     * image and the preview is the middle image.
     */
    public final Lazy iconImage$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 5));
    public final Lazy imagePreview$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 6));
    public final Lazy subtitleText$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 3));
    public final Lazy titleText$delegate = LazyKt.lazy(new TutorialBindingSupplier(this, 2));

    public final ImageCardBaseBinding getBinding() {
        return (ImageCardBaseBinding) this.binding$delegate.getValue();
    }

    @Override
    public final View getContainerView() {
        return (FrameLayout) this.containerLayout$delegate.getValue();
    }

    @Override
    public final TextView getSubtitleView() {
        return (TextView) this.subtitleText$delegate.getValue();
    }

    @Override
    public final ImageView getIconView() {
        return (ImageView) this.iconImage$delegate.getValue();
    }

    @Override
    public final ImageView getPreviewView() {
        return (ImageView) this.imagePreview$delegate.getValue();
    }

    @Override
    public final ImageView getCloseView() {
        return (ImageView) this.closeButton$delegate.getValue();
    }

    @Override
    public final View getContentRootView() {
        return (View) this.contentRoot$delegate.getValue();
    }

    @Override
    public final TextView getTitleView() {
        return (TextView) this.titleText$delegate.getValue();
    }
}
