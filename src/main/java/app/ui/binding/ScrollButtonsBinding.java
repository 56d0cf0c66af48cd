/*
 * Abstract ViewDataBinding holding a LinearLayout and two ButtonAutoScroll buttons in final
 * fields. Unlike ScrollButtonsBaseBinding it declares no label or listener fields, so its
 * subclasses have no stored values of their own to copy to the buttons.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import com.motorola.actions.ui.ButtonAutoScroll;

public abstract class ScrollButtonsBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ButtonAutoScroll secondButton;

  public final ButtonAutoScroll firstButton;

  public ScrollButtonsBinding(Object bindingComponent, View root, LinearLayout container, ButtonAutoScroll startButton, ButtonAutoScroll endButton) {
    super(bindingComponent, root, 0);
    this.rootLayout = container;
    this.firstButton = startButton;
    this.secondButton = endButton;
  }
}
