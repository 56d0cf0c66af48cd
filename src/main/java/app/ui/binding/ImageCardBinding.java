/*
 * Concrete binding over the six views of ImageCardBaseBinding, with a six-entry static table. Like
 * the other card bindings, its single dirty flag records only that a rebind was requested, because
 * executeBindings writes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageCardBinding extends ImageCardBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362146, 1);
    sViewIdFlags.put(2131362557, 2);
    sViewIdFlags.put(2131362548, 3);
    sViewIdFlags.put(2131362188, 4);
    sViewIdFlags.put(2131362187, 5);
    sViewIdFlags.put(2131362189, 6);
  }

  public ImageCardBinding(Object bindingComponent, View root, FrameLayout frame, ImageView iconStart, ImageView iconMiddle, ImageView iconEnd, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, frame, iconStart, iconMiddle, iconEnd, titleText, subtitleText);
  }

  /**
   * Copies nothing to the views; resetting dirtyFlags under the lock is its whole effect.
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
   * Sets the flag before requestRebind, so a hasPendingBindings call made in between already sees
   * pending work.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }

  /**
   * Returns false for every field id, since nothing is observed.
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
