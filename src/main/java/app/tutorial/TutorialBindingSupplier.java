package app.tutorial;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;

import app.ui.binding.ImageCardBaseBinding;

import kotlin.jvm.functions.Function0;

/**
 * Id 0 inflates the card binding. Ids 1 to 6 return the root, title, subtitle, container, icon or
 * preview of that binding. Any other id returns close.
 */
public final class TutorialBindingSupplier implements Function0 {
    public final int $id;
    public final ScreenshotTutorialFragment $this_binding;

    public TutorialBindingSupplier(ScreenshotTutorialFragment screenshotTutorialFragment, int id) {
        this.$id = id;
        this.$this_binding = screenshotTutorialFragment;
    }

    @Override
    public final Object invoke() {
        ScreenshotTutorialFragment screenshotTutorialFragment = this.$this_binding;
        switch (this.$id) {
            case 0:
                LayoutInflater inflater = screenshotTutorialFragment.u();
                int defaultFlags = ImageCardBaseBinding.sDefaultFlags;
                DataBinderMapperImpl mapper = G1.c_2.a;
                ImageCardBaseBinding imageCardBaseBinding = (ImageCardBaseBinding) G1.h_2.Q(inflater, 2131558591, null, null);
                return imageCardBaseBinding;
            case 1:
                // These cases go through getBinding, which reads binding$delegate, the value built
                // with id 0.
                return screenshotTutorialFragment.getBinding().e;
            case 2:
                return screenshotTutorialFragment.getBinding().title;
            case 3:
                return screenshotTutorialFragment.getBinding().subtitle;
            case 4:
                return screenshotTutorialFragment.getBinding().container;
            case 5:
                return screenshotTutorialFragment.getBinding().icon;
            case 6:
                return screenshotTutorialFragment.getBinding().preview;
            default:
                return screenshotTutorialFragment.getBinding().close;
        }
    }
}
