/*
 * Abstract ViewDataBinding holding one TextView label in a final field set by the constructor,
 * with no observed local fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextLabelBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView label;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextLabelBaseBinding(Object bindingComponent, View root, TextView label) {
    super(bindingComponent, root, 0);
    this.label = label;
  }
}
