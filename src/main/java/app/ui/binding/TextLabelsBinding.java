package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Maps three view IDs, one of them shared with TextLabelBinding. M only clears flags.
 */
public final class TextLabelsBinding extends TextLabelBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362544, 1);
    sViewIdFlags.put(2131362543, 2);
    sViewIdFlags.put(2131362155, 3);
  }

  public TextLabelsBinding(Object bindingComponent, View root, TextView label) {
    super(bindingComponent, root, label);
  }

  @Override
  public final void M() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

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
   * Sets bit 1 before W is called, so P stays true until M clears it.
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
    // Always returns false.
    return false;
  }
}
