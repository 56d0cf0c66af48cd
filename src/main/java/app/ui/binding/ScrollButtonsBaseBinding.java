/*
 * Abstract ViewDataBinding for a container with two ButtonAutoScroll buttons plus public label and
 * click-listener fields. Subclasses copy those fields onto the buttons in executeBindings, and
 * only the second label has an abstract setter.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import com.motorola.actions.ui.ButtonAutoScroll;

public abstract class ScrollButtonsBaseBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  /**
   * A string resource id that a subclass passes to setText on the first button.
   */
  public int firstLabel;

  public View.OnClickListener onFirstClick;

  public View.OnClickListener onSecondClick;

  public int secondLabel;

  public final ButtonAutoScroll secondButton;

  public final ButtonAutoScroll firstButton;

  public ScrollButtonsBaseBinding(Object bindingComponent, View root, LinearLayout container, ButtonAutoScroll startButton, ButtonAutoScroll endButton) {
    super(bindingComponent, root, 0);
    this.rootLayout = container;
    this.firstButton = startButton;
    this.secondButton = endButton;
  }

  public abstract void setSecondLabel(int secondLabel);

  /**
   * The bindings that include this bar (BottomBarTwoButtonsBinding) set its fields and then request
   * its rebind.
   */
  @Override
  protected void requestRebind() {
    super.requestRebind();
  }
}
