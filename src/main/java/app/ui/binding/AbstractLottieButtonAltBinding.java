package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the version-4 quick capture tutorial screen (fragment_quick_capture_tutorial_v4): its
 * root as anchor, the close button, two texts and the animation.
 */
public abstract class AbstractLottieButtonAltBinding extends ViewDataBinding {
    public final View anchorView;
    public final ImageButton backButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LottieAnimationView animationView;

    protected AbstractLottieButtonAltBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, TextView titleView, TextView subtitleView, LottieAnimationView animationView) {
        super(bindingComponent, root, localFieldCount);
        this.anchorView = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.animationView = animationView;
    }
}
