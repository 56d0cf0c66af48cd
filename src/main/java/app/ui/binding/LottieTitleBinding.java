/*
 * Data binding without variables over a subtitle, an animation and a title that the base class
 * holds. A rebind only clears dirtyFlags, which invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** fragment_quick_capture_tutorial_v5: its views are found by their binding_N tags; no bound variables. */
public final class LottieTitleBinding extends AbstractLottieTitleBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    /**
     * Unlike the other constructors here, this one takes the binding component first and passes
     * the views to super in the same order it receives them.
     */
    public LottieTitleBinding(Object bindingComponent, View root, TextView subtitleView, LottieAnimationView animationView, TextView titleView) {
        // The 0 declares no observable local fields.
        super(bindingComponent, root, 0, subtitleView, animationView, titleView);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change can arrive for this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
