/*
 * Binds two different layouts through one view-binding type. bindButtons collects three
 * MaterialButtons and a TabLayout, and bindSwitch collects two TextViews and a MaterialSwitch;
 * each checks its children in a fixed order and throws at the first one absent. The first two
 * views also go to the ButtonRowBinding constructor, and layoutVariant records which factory ran
 * so that getRoot can pick the cast for the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;

public final class ButtonsTabBinding extends ButtonRowBinding implements androidx.viewbinding.ViewBinding {
  public final ViewGroup rootView;

  /**
   * Holds a MaterialButton from bindButtons or a TextView from bindSwitch.
   */
  public final Object firstView;

  public final View thirdView;

  /**
   * Holds a MaterialButton from bindButtons or the MaterialSwitch from bindSwitch.
   */
  public final Object secondView;

  /**
   * Holds the TabLayout from bindButtons, or the root view itself from bindSwitch.
   */
  public final View fourthView;

  public final int layoutVariant;

  public ButtonsTabBinding(ViewGroup rootView, Object firstView, Object secondView,
      View thirdView, View fourthView, int layoutVariant) {
    super(firstView, secondView);
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  public static ButtonsTabBinding bindButtons(View view) {
    // missingId moves to each ID just before its lookup, so when the chain breaks it names the
    // first child not found. A missing second button, for instance, leaves it at the second
    // button's ID.
    int missingId = 2131361947;
    MaterialButton materialButton = (MaterialButton)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361947);
    if (materialButton != null) {
      missingId = 2131361948;
      MaterialButton materialButton1 = (MaterialButton)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361948);
      if (materialButton1 != null) {
        missingId = 2131361950;
        MaterialButton materialButton2 = (MaterialButton)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361950);
        if (materialButton2 != null) {
          missingId = 2131362518;
          TabLayout tabLayout = (TabLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362518);
          // The root is cast to ConstraintLayout, so a root of any other type throws
          // ClassCastException even when all four children exist.
          if (tabLayout != null)
            return new ButtonsTabBinding((ConstraintLayout)view, materialButton, materialButton1, materialButton2, tabLayout, 0);
        } 
      } 
    } 
    String str = view.getResources().getResourceName(missingId);
    throw new NullPointerException(("Missing required view with ID: ".concat(str)));
  }

  public static ButtonsTabBinding bindSwitch(View view) {
    int missingId = 2131362458;
    LinearLayout linearLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362458);
    if (linearLayout != null) {
      missingId = 2131362577;
      TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362577);
      if (textView != null) {
        missingId = 2131362578;
        MaterialSwitch materialSwitch = (MaterialSwitch)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362578);
        if (materialSwitch != null) {
          missingId = 2131362579;
          TextView textView1 = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362579);
          if (textView1 != null)
            return new ButtonsTabBinding((ConstraintLayout)view, textView, materialSwitch, textView1, view, 1);
        } 
      } 
    } 
    String str = view.getResources().getResourceName(missingId);
    throw new NullPointerException(("Missing required view with ID: ".concat(str)));
  }

  @Override
  public final View getRoot() {
    // Variants 0 and 1, the values the two factories pass, return a ConstraintLayout. Any other
    // variant casts to ScrollView, which throws unless the constructor was given a ScrollView.
    switch (this.layoutVariant) {
      default:
        return (ScrollView)this.rootView;
      case 0:
        return (ConstraintLayout)this.rootView;
      case 1:
        break;
    } 
    return (ConstraintLayout)this.rootView;
  }
}
