/*
 * Second concrete binding over the five views of AnimatedCardBaseBinding, built like
 * AnimatedCardAltBinding but with a five-entry static table. Its one dirty flag only gates
 * hasPendingBindings, because executeBindings applies nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedCardBinding extends AnimatedCardBaseBinding {
  public static final SparseIntArray sIdFlagMap = new SparseIntArray();

  /**
   * Set to 1 by invalidateAll and back to 0 by executeBindings.
   */
  public long dirtyFlags;

  static {
    sIdFlagMap.put(2131361927, 1);
    sIdFlagMap.put(2131362557, 2);
    sIdFlagMap.put(2131362547, 3);
    sIdFlagMap.put(2131362238, 4);
    sIdFlagMap.put(2131362190, 5);
  }

  public AnimatedCardBinding(Object bindingComponent, View root, ImageButton button, ImageView imageView, LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, button, imageView, animationView, titleText, subtitleText);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }

  /**
   * Returns true only while dirtyFlags is non-zero, that is, after invalidateAll and before the
   * scheduled executeBindings clears it.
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
   * Always false, because with no observed fields no field change can make the binding dirty.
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
