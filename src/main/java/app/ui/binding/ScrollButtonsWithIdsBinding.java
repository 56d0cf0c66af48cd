/*
 * Concrete binding over ScrollButtonsBinding that uses the same five-bit dirty scheme as
 * ScrollButtonsClickBinding. Having no fields of its own to copy, each branch of executeBindings
 * passes a constant to the buttons instead of a stored value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.motorola.actions.ui.ButtonAutoScroll;

public final class ScrollButtonsWithIdsBinding extends ScrollButtonsBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  /**
   * In this class only invalidateAll sets bits, always 0x10, and executeBindings resets the value
   * to 0.
   */
  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362147, 3);
    sViewIdFlags.put(2131362148, 4);
  }

  public ScrollButtonsWithIdsBinding(Object bindingComponent, View root, LinearLayout container, ButtonAutoScroll startButton, ButtonAutoScroll endButton) {
    super(bindingComponent, root, container, startButton, endButton);
  }

  @Override
  public final void executeBindings() {
    long flags;
    // Reads and zeroes the flags under one lock, so a concurrent invalidateAll is not lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Each mask joins one field's dirty bit with the full-rebind bit 0x10.
    long startTextFlags = 0x11L & flags;
    long endClickFlags = 0x14L & flags;
    long endTextFlags = flags & 0x18L;
    // invalidateAll stores 0x10 and every mask includes 0x10, so a pass after it takes all four
    // branches and sets both listeners and both texts.
    if ((0x12L & flags) != 0L) {
      this.firstButton.setOnClickListener(null);
    }
    if (startTextFlags != 0L) {
      this.firstButton.setText(0);
    }
    if (endClickFlags != 0L) {
      this.secondButton.setOnClickListener(null);
    }
    if (endTextFlags != 0L) {
      this.secondButton.setText(0);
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

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
