/*
 * Concrete binding over the layout and label of LayoutTextBaseBinding, with a three-entry static
 * table. No data reaches the views, so invalidateAll and executeBindings only raise and clear the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutTextBinding extends LayoutTextBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362556, 1);
    sViewIdFlags.put(2131362546, 2);
    sViewIdFlags.put(2131362181, 3);
  }

  public LayoutTextBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView label) {
    super(bindingComponent, root, rootLayout, label);
  }

  /**
   * Takes the lock so that clearing the flag cannot race with invalidateAll setting it on another
   * thread.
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

  /**
   * requestRebind runs after the lock is released, so the rebind is never scheduled while this
   * binding is locked.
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
