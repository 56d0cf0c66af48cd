/*
 * Concrete binding over the label of TextLabelBaseBinding, with a one-entry static table. It binds
 * no data, so its dirty flag is only raised by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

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

  /**
   * requestRebind comes after the flag is set and the lock is released, so the scheduled pass
   * finds the flag and hasPendingBindings reports it in the meantime.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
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
