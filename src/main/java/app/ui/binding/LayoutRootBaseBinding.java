/*
 * Abstract ViewDataBinding that keeps one ConstraintLayout in a final field set by the
 * constructor, and observes no local fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LayoutRootBaseBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public LayoutRootBaseBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
