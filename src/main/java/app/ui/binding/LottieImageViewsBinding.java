/*
 * Data binding without variables that keeps its own views: an animation, two texts and three
 * images. Unlike ImageViewsBinding it extends ViewDataBinding directly, so these final fields are
 * declared and set here. The constructor tells the base class there are no observable local fields
 * and then stores each view as given. After that, the only state is dirtyFlags, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * fragment_quick_screen_shot_v5, the v5 form of fragment_quick_screen_shot (ImageViewsBinding)
 * with an animation: two texts and three images. Its views are found by their binding_N tags; no
 * bound variables.
 */
public final class LottieImageViewsBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LottieAnimationView animationView;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView preview;
    public final ImageView close;
    public final TextView title;

    /**
     * Nonzero between invalidateAll and the next executeBindings, and zero otherwise.
     */
    public long dirtyFlags;

    public LottieImageViewsBinding(Object bindingComponent, View root, LottieAnimationView animationView, TextView subtitle, ImageView icon, ImageView preview, ImageView close, TextView title) {
        // The 0 is the local field count; with none, onFieldChange is never given a field of its
        // own to report.
        super(bindingComponent, root, 0);
        // Stored as given, with no null check.
        this.animationView = animationView;
        this.subtitle = subtitle;
        this.icon = icon;
        this.preview = preview;
        this.close = close;
        this.title = title;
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
        // Defers the rebind instead of running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller that no variable id belongs to this layout.
        return false;
    }
}
