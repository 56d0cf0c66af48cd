/*
 * Builds, by id, the value behind each of ScreenshotTutorialFragment's lazy view delegates. Id 0
 * inflates the ImageCardBaseBinding. Ids 1 to 6 return the root, titleText, subtitleText, frame,
 * iconStart or iconMiddle from getBinding(). Any other id returns iconEnd.
 */
package app.tutorial;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ImageCardBaseBinding;

import kotlin.jvm.functions.Function0;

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
        // Ids 1 and above call getBinding(), which forces the id-0 delegate, so the binding is
        // inflated before any of its members are read.
        switch (this.$id) {
            case 0:
                LayoutInflater inflater = screenshotTutorialFragment.getLayoutInflater();
                // The null parent and false attach flag leave the root detached. The fragment
                // decides where the root is placed.
                ImageCardBaseBinding imageCardBaseBinding = DataBindingUtil.inflate(inflater, 2131558591, null, false);
                return imageCardBaseBinding;
            case 1:
                return screenshotTutorialFragment.getBinding().getRoot();
            case 2:
                return screenshotTutorialFragment.getBinding().titleText;
            case 3:
                return screenshotTutorialFragment.getBinding().subtitleText;
            case 4:
                return screenshotTutorialFragment.getBinding().frame;
            case 5:
                return screenshotTutorialFragment.getBinding().iconStart;
            case 6:
                return screenshotTutorialFragment.getBinding().iconMiddle;
            // There is no error for unknown ids. Id 7, and any other unmatched id, returns
            // iconEnd.
            default:
                return screenshotTutorialFragment.getBinding().iconEnd;
        }
    }
}
