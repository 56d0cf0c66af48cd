/*
 * QuickCaptureFragment variant that supplies a fixed layout, finds its caption image view by id in
 * rootView and returns -1 as its animation resource.
 */
package app.quickcapture.tutorial;

import android.widget.ImageView;

import quickcapture3.QuickCaptureFragment;

public final class ImageViewHolder extends QuickCaptureFragment {
    @Override
    public final ImageView getCaptionView() {
        return (ImageView) rootView.findViewById(2131362596);
    }

    @Override
    public final int getAnimationResId() {
        return -1;
    }

    @Override
    public final int getLayoutResId() {
        return 2131558574;
    }
}
