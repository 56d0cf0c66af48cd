/*
 * The same data-free binding as TextButtonsBinding over the same base and views, but with a
 * five-entry static table. invalidateAll sets the single dirty flag and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class TextButtonsExtendedBinding extends TextButtonsBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131362043, 1);
    sViewIdFlags.put(2131362042, 2);
    sViewIdFlags.put(2131362232, 3);
    sViewIdFlags.put(2131362324, 4);
    sViewIdFlags.put(2131362374, 5);
  }

  public TextButtonsExtendedBinding(Object bindingComponent, View root, TextView titleText, TextView subtitleText, MaterialButton primaryButton, MaterialButton secondaryButton) {
    super(bindingComponent, root, titleText, subtitleText, primaryButton, secondaryButton);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  /**
   * True only while dirtyFlags is non-zero; reading it under the lock sees a flag that
   * invalidateAll set on another thread.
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

  /**
   * Returns false for any field id, because this binding observes no fields.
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
