/*
 * Abstract ViewDataBinding that stores a title and a subtitle TextView and a primary and a
 * secondary MaterialButton in final fields, set once by the constructor. Subclasses add the dirty
 * tracking.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class TextButtonsBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final TextView subtitleText;

  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextButtonsBaseBinding(Object bindingComponent, View root, TextView titleText, TextView subtitleText, MaterialButton primaryButton, MaterialButton secondaryButton) {
    // Passes 0 observed local fields, so ViewDataBinding sets up no field observers.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
