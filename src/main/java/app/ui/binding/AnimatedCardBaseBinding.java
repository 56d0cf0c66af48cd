/*
 * Abstract ViewDataBinding that holds a card's button, image, Lottie animation view and title and
 * subtitle text views. The constructor stores each one once in a final field, and subclasses
 * supply the rebind logic.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedCardBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageButton button;

  public final LottieAnimationView animationView;

  public final ImageView imageView;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public AnimatedCardBaseBinding(Object bindingComponent, View root, ImageButton button, ImageView imageView, LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
    // Passes 0 as the count of observed local fields, so ViewDataBinding reserves no field
    // observers for this layout.
    super(bindingComponent, root, 0);
    this.button = button;
    this.imageView = imageView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
