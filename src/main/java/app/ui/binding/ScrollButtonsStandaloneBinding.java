/*
 * Standalone ViewDataBinding for a ConstraintLayout with two ButtonAutoScroll buttons. It declares
 * its own label, listener and dirty-flag fields and copies them onto the buttons with the same bit
 * scheme as ScrollButtonsClickBinding: 0x1 and 0x2 for the first label and listener, 0x4 and 0x8
 * for the second listener and label, and 0x10 for everything.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.motorola.actions.ui.ButtonAutoScroll;

public final class ScrollButtonsStandaloneBinding extends ViewDataBinding {
  public int firstLabel;

  public View.OnClickListener onFirstClick;

  public View.OnClickListener onSecondClick;

  public int secondLabel;

  /**
   * Within this class only setSecondLabel and invalidateAll set bits. Assigning the other public
   * fields directly marks nothing, so their values reach the buttons only when a pass runs with
   * their bit or 0x10 set.
   */
  public long dirtyFlags;

  public final ConstraintLayout rootLayout;

  public final ButtonAutoScroll secondButton;

  public final ButtonAutoScroll firstButton;

  public ScrollButtonsStandaloneBinding(Object bindingComponent, View root, ConstraintLayout container, ButtonAutoScroll startButton, ButtonAutoScroll endButton) {
    super(bindingComponent, root, 0);
    this.rootLayout = container;
    this.firstButton = startButton;
    this.secondButton = endButton;
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // The fields are read after the lock is released, so a pass applies whatever values they hold
    // at that moment.
    int firstLabel = this.firstLabel;
    View.OnClickListener onFirstClick = this.onFirstClick;
    View.OnClickListener onSecondClick = this.onSecondClick;
    int secondLabel = this.secondLabel;
    // Each mask joins one field's dirty bit with the full-rebind bit 0x10.
    long startTextFlags = 0x11L & flags;
    long endClickFlags = 0x14L & flags;
    long endTextFlags = flags & 0x18L;
    if ((0x12L & flags) != 0L) {
      this.firstButton.setOnClickListener(onFirstClick);
    }
    if (startTextFlags != 0L) {
      this.firstButton.setText(firstLabel);
    }
    if (endClickFlags != 0L) {
      this.secondButton.setOnClickListener(onSecondClick);
    }
    if (endTextFlags != 0L) {
      this.secondButton.setText(secondLabel);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    } 
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 16L;
    } 
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int first, Object value, int second) {
    return false;
  }

  /**
   * The label is stored before its bit is set, so a pass that sees bit 0x8 under the lock also
   * sees the new label; requestRebind then schedules that pass.
   */
  public final void setSecondLabel(int secondLabel) {
    this.secondLabel = secondLabel;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(5);
    requestRebind();
  }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
