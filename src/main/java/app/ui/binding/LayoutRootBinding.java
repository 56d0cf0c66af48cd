/*
 * Concrete binding for LayoutRootBaseBinding that binds no data. invalidateAll sets its dirty flag
 * and schedules a rebind, and executeBindings only clears the flag again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutRootBinding extends LayoutRootBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  /**
   * Within this class, set to 1 by invalidateAll and reset to 0 by executeBindings;
   * hasPendingBindings reads it.
   */
  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131361952, 1);
    sViewIdFlags.put(2131362181, 2);
  }

  public LayoutRootBinding(Object bindingComponent, View root, ConstraintLayout rootLayout) {
    super(bindingComponent, root, rootLayout);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  /**
   * Taking the lock lets this read see a flag that invalidateAll wrote on another thread.
   */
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
