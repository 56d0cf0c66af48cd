/*
 * One-shot pre-draw listener that defers an ExpandableBehavior update until the anchor view is
 * about to draw. It first unregisters itself. Then it calls the behavior's s with the fab, the
 * anchor and a value read from the fab, but only if the behavior's a still equals the expectedId
 * captured at construction.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import app.expandable.ExpandableFabView;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior expandableBehavior;
    public final View anchorView;
    public final int expandedId;
    public final ExpandableFabView fab;

    public ExpandablePreDrawListener(ExpandableBehavior expandableBehavior, View view, int expandedId, ExpandableFabView fab) {
        this.expandableBehavior = expandableBehavior;
        this.anchorView = view;
        this.expandedId = expandedId;
        this.fab = fab;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.anchorView;
        // Removed before anything else, so the listener runs at most once per registration even
        // when the check below fails.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.expandableBehavior;
        // Only apply the state change when the behavior is still in the expected state
        if (expandableBehavior.a == this.expandedId) {
            ExpandableFabView fab = this.fab;
            expandableBehavior.s((View) fab, view, ((FloatingActionButton) fab).x.a, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
