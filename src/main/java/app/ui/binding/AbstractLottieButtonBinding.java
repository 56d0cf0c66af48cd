/*
 * Keeps four views that a concrete data-binding subclass passes in as public final fields, so
 * callers reach them without lookups. It adds no behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the flash-on-chop tutorial page (fragment_flash_on_chop_tutorial): the back button,
 * the message and footer texts and the animation.
 */
public abstract class AbstractLottieButtonBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final TextView footerText;
    public final TextView messageText;
    public final LottieAnimationView animationView;

    /**
     * The views are stored as given and not checked. localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected AbstractLottieButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, TextView footerText, TextView messageText, LottieAnimationView animationView) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.footerText = footerText;
        this.messageText = messageText;
        this.animationView = animationView;
    }
}
