/*
 * View binding that holds a MaterialSwitch, a ConstraintLayout and a TextView label, together with
 * a root view and a layout variant number supplied by its caller.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * getRoot returns rootView for every layoutVariant.
 */
public final class SwitchHolder implements ViewBinding {
  public final View rootView;

  public final ConstraintLayout layout;

  public final MaterialSwitch switchView;

  public final TextView label;

  public final int layoutVariant;

  /**
   * Stores the views exactly as passed, with no null checks. rootView and layout are separate
   * arguments, so the root need not be that layout.
   */
  public SwitchHolder(View rootView, MaterialSwitch switchView, ConstraintLayout layout, TextView label, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.switchView = switchView;
    this.layout = layout;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    switch (this.layoutVariant) {
      case 0:
        return this.rootView;
      default:
        return this.rootView;
    } 
  }
}
