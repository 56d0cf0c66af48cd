/*
 * View binding holding two ConstraintLayouts, two TextViews and a layout variant number. getRoot
 * returns firstLayout whatever the variant, so secondLayout and the texts are reachable only
 * through their public fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoLayoutsHolder implements ViewBinding {
  public final ConstraintLayout firstLayout;

  public final ConstraintLayout secondLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final int layoutVariant;

  /**
   * Stores the fields exactly as passed, with no null checks.
   */
  public TwoLayoutsHolder(ConstraintLayout firstLayout, ConstraintLayout secondLayout, TextView firstText, TextView secondText, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public final View getRoot() {
    switch (this.layoutVariant) {
      case 0:
        return this.firstLayout;
      default:
        return this.firstLayout;
    } 
  }
}
