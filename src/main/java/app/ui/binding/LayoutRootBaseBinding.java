package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base class holding only the ConstraintLayout, stored after the super call.
 */
public abstract class LayoutRootBaseBinding extends G1.h_2 {
  public final ConstraintLayout rootLayout;

  public LayoutRootBaseBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
