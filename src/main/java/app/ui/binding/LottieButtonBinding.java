/*
 * Binding with no variables for a tutorial screen: a back button, a footer text, a message text
 * and an animation, passed to the base class. A rebind only resets dirtyFlags, which is set by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** fragment_flash_on_chop_tutorial: its views are found by their binding_N tags; no bound variables. */
public final class LottieButtonBinding extends AbstractLottieButtonBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    /**
     * The root comes first and the binding component last, and they are moved into the base
     * class's order for super.
     */
    public LottieButtonBinding(View root, ImageButton backButton, TextView footerText, TextView messageText, LottieAnimationView animationView, Object bindingComponent) {
        // Count 0: the base class observes no local fields for this layout.
        super(bindingComponent, root, 0, backButton, footerText, messageText, animationView);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so clearing the flag is all a rebind does.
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
        // Schedules a later executeBindings; until it runs, hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
