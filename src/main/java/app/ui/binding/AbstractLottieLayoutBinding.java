package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.holder.TypedHolder;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the quick screenshot welcome screen (activity_welcome_lorlelin): the included
 * two-button bar, the message and title, and the animation. Local field 0 is the included bar.
 */
public abstract class AbstractLottieLayoutBinding extends ViewDataBinding {
    public final ScrollButtonsBaseBinding headerBinding;
    public final RelativeLayout rootLayout;
    public final TextView messageText;
    public final TextView titleText;
    public final LottieAnimationView animationView;

    /** The screen's view model; its clicks reach the bar through app.stats.StatsKey. */
    public TypedHolder viewModel;

    protected AbstractLottieLayoutBinding(Object bindingComponent, View root, ScrollButtonsBaseBinding headerBinding, RelativeLayout rootLayout, TextView messageText, TextView titleText, LottieAnimationView animationView) {
        super(bindingComponent, root, 1);
        this.headerBinding = headerBinding;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.titleText = titleText;
        this.animationView = animationView;
    }
}
