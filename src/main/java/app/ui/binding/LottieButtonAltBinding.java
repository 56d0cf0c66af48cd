/*
 * Data binding without variables over a back button, two texts and an animation, all held by the
 * base class. dirtyFlags is its only state, raised by invalidateAll and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** fragment_quick_capture_tutorial_v4: its views are found by their binding_N tags; no bound variables. */
public final class LottieButtonAltBinding extends AbstractLottieButtonAltBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    /**
     * This constructor takes the root first and the binding component last and reorders them for
     * super, so callers must use this order rather than the base class's.
     */
    public LottieButtonAltBinding(View root, ImageButton backButton, TextView titleView, TextView subtitleView, LottieAnimationView animationView, Object bindingComponent) {
        // Zero observable local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0, backButton, titleView, subtitleView, animationView);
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
            // Any nonzero value means pending; 1 is the only value this class sets.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
