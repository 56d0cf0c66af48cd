/*
 * Concrete binding over the button, image, Lottie animation and two text views held by
 * AnimatedCardBaseBinding. It keeps one dirty flag: invalidateAll sets it, executeBindings clears
 * it, and no view is ever written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedCardAltBinding extends AnimatedCardBaseBinding {
  public static final SparseIntArray sViewIdFlags = new SparseIntArray();

  /**
   * Set to 1 by invalidateAll and reset to 0 by executeBindings; every access in this class holds
   * the instance lock.
   */
  public long dirtyFlags;

  static {
    sViewIdFlags.put(2131361927, 1);
    sViewIdFlags.put(2131362557, 2);
    sViewIdFlags.put(2131362547, 3);
    sViewIdFlags.put(2131362485, 4);
    sViewIdFlags.put(2131362238, 5);
    sViewIdFlags.put(2131362190, 6);
  }

  public AnimatedCardAltBinding(Object bindingComponent, View root, ImageButton button, ImageView imageView, LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, button, imageView, animationView, titleText, subtitleText);
  }

  /**
   * Clears the flag under the lock and copies nothing to the views, so a rebind here only ends the
   * pending state.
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
   * Marks the binding dirty before asking ViewDataBinding to schedule a rebind, so
   * hasPendingBindings reports true until that pass runs executeBindings.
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
