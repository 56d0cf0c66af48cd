/*
 * Copies the two labels and two click listeners inherited from ScrollButtonsBaseBinding onto the
 * buttons. Changes are tracked as bits in dirtyFlags: 0x1 for the first label, 0x2 for the first
 * listener, 0x4 for the second listener, 0x8 for the second label and 0x10 for a full rebind.
 * setSecondLabel and invalidateAll set bits and request a rebind, and executeBindings runs only
 * the branches whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.motorola.actions.ui.ButtonAutoScroll;

public final class ScrollButtonsClickBinding extends ScrollButtonsBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362147, 3);
    sViewIdFlags.put(2131362148, 4);
  }

  public ScrollButtonsClickBinding(Object bindingComponent, View root, LinearLayout container, ButtonAutoScroll startButton, ButtonAutoScroll endButton) {
    super(bindingComponent, root, container, startButton, endButton);
  }

  @Override
  public final void executeBindings() {
    long flags;
    // Copies and clears the bits in one locked step, so a bit that another thread sets after the
    // copy stays for the next pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    int firstLabel = this.firstLabel;
    View.OnClickListener onFirstClick = this.onFirstClick;
    View.OnClickListener onSecondClick = this.onSecondClick;
    int secondLabel = this.secondLabel;
    // Each mask joins one field's dirty bit with the full-rebind bit 0x10.
    long startTextFlags = 0x11L & flags;
    long endClickFlags = 0x14L & flags;
    long endTextFlags = flags & 0x18L;
    // After only setSecondLabel, flags is 0x8, so this test and the next two are zero and only the
    // second button's text is set. After invalidateAll, flags is 0x10 and all four branches run.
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

  @Override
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
