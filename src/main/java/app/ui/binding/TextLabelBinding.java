package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Maps one view ID in sViewIdFlags. There are no bound fields, so M only clears flags.
 */
public final class TextLabelBinding extends TextLabelBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362155, 1);
  }

  public TextLabelBinding(Object bindingComponent, View root, TextView label) {
    super(bindingComponent, root, label);
  }

  @Override
  public final void M() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  /**
   * The flags are read under the lock that M and R use.
   */
  @Override
  public final boolean P() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    } 
    return true;
  }

  /**
   * Sets bit 1 before W is called, so P returns true until M.
   */
  @Override
  public final void R() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    W();
  }

  @Override
  public final boolean U(int first, int second, Object value) {
    return false;
  }
}
