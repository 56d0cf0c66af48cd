/*
 * Abstract ViewDataBinding keeping a ConstraintLayout and a TextView label in final fields. Its
 * fields and constructor match LayoutTextBaseBinding, and LayoutTextSimpleBinding extends it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LayoutTextAbstractBinding extends ViewDataBinding {
  public final TextView label;

  public final ConstraintLayout rootLayout;

  public LayoutTextAbstractBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView label) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.label = label;
  }
}
