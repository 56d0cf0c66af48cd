/*
 * Concrete binding over TextLabelBaseBinding like TextLabelBinding, but with a three-entry static
 * table. No value is copied to the label, so rebinding only cycles dirtyFlags between 1 and 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TextLabelsBinding extends TextLabelBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  /**
   * Set to 1 by invalidateAll; any non-zero value makes hasPendingBindings return true.
   */
  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362544, 1);
    sViewIdFlags.put(2131362543, 2);
    sViewIdFlags.put(2131362155, 3);
  }

  public TextLabelsBinding(Object bindingComponent, View root, TextView label) {
    super(bindingComponent, root, label);
  }

  /**
   * Resets dirtyFlags to 0 under the lock and does nothing else.
   */
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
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
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }

  /**
   * Always false, since no observable field is registered for this binding.
   */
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
