/*
 * Animator listener with two behaviours chosen by constructor. In mode 0, layerChanged acts as a
 * show/hide flag: true makes the target visible at start, and false makes it invisible at end. In
 * mode 1, it adds a hardware layer at start when the view has overlapping rendering and no layer.
 * At end it restores transition alpha to 1, and it removes the layer only if this listener added
 * it.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    // 0: toggles visibility, 1: restores alpha and hardware layer
    public final int mode;
    /**
     * Not final, because mode 1 sets it at start so the end callback knows whether to undo the
     * layer.
     */
    public boolean layerChanged;
    public final View target;

    public ViewAnimatorListener(View view, boolean layerChanged) {
        this.mode = 0;
        this.layerChanged = layerChanged;
        this.target = view;
    }

    public ViewAnimatorListener(View view) {
        this.mode = 1;
        this.layerChanged = false;
        this.target = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (!this.layerChanged) {
                    // 4 is View.INVISIBLE.
                    this.target.setVisibility(4);
                    break;
                }
                break;
            // Covers mode 1, since the constructors only set 0 or 1.
            default:
                this.target.setTransitionAlpha(1.0f);
                if (this.layerChanged) {
                    // 0 is LAYER_TYPE_NONE. A layer type the view already had is left alone,
                    // because layerChanged stays false then.
                    this.target.setLayerType(0, null);
                    break;
                }
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.layerChanged) {
                    // 0 is View.VISIBLE.
                    this.target.setVisibility(0);
                    return;
                }
                return;
            default:
                View view = this.target;
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    this.layerChanged = true;
                    // 2 is LAYER_TYPE_HARDWARE.
                    view.setLayerType(2, null);
                    return;
                }
                return;
        }
    }
}
