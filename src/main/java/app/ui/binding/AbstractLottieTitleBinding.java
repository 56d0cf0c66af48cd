package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the version-5 quick capture tutorial screen (fragment_quick_capture_tutorial_v5): its
 * root, the title and subtitle and the animation.
 */
public abstract class AbstractLottieTitleBinding extends ViewDataBinding {
    public final View rootView;
    public final TextView subtitleView;
    public final LottieAnimationView animationView;
    public final TextView titleView;

    protected AbstractLottieTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView subtitleView, LottieAnimationView animationView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = root;
        this.subtitleView = subtitleView;
        this.animationView = animationView;
        this.titleView = titleView;
    }
}
