/*
 * Abstract ViewDataBinding that stores a ConstraintLayout and a TextView label once in final
 * fields and observes no local fields. LayoutTextBinding is its concrete subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LayoutTextBaseBinding extends ViewDataBinding {
  public final TextView label;

  public final ConstraintLayout rootLayout;

  public LayoutTextBaseBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView label) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.label = label;
  }
}
