/*
 * Drag callback for SwipeDismissBehavior that lets a child move only horizontally and fades it
 * with swipe distance. On release it settles the child back to its start or one width off to
 * either side. Capture records the starting left edge, which clamping, fading and release all
 * measure from. Release picks a target from the fling direction or, with no fling, from drag
 * distance against a width fraction. It posts a DismissRunnable when behavior.a.o accepts the
 * target.
 */
package swipe;

import app.animation.DismissRunnable;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import app.viewdrag.DragCallback;

import app.compat.ViewCompatState;

public final class SwipeDismissCallback extends DragCallback {
    /**
     * -1 means no pointer holds the view, and tryCaptureView then accepts any pointer.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture time and the base for clamp, fade and release decisions.
     */
    public int originalLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        this.originalLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // Flag the request so the behavior can tell it apart from one made by others
            this.behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        // Example: width 200 with f 0.1 and g 0.6 gives 20 and 120, so a 70 px drag gives alpha 1
        // - (70 - 20) / 100 = 0.5.
        float startAlphaSwipeDistance = ((float) child.getWidth()) * this.behavior.f;
        float endAlphaSwipeDistance = ((float) child.getWidth()) * this.behavior.g;
        float distance = (float) Math.abs(left - this.originalLeft);
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        // Clearing the pointer lets the next touch capture the view again.
        this.activePointerId = -1;
        int width = child.getWidth();
        boolean dismiss = true;
        int targetLeft;
        settle: {
            if (xVelocity != 0.0f) {
                WeakHashMap viewStates = ViewCompatState.viewStates;
                // Layout direction 1 is RTL, which flips which fling sign counts as allowed.
                boolean isRtl = child.getLayoutDirection() == 1;
                // With d 2 any fling goes on to dismiss. With 0 it must point toward the end edge
                // (positive in LTR), and with 1 toward the start edge; any other value always
                // snaps back.
                int swipeDirection = this.behavior.d;
                // A fling against the allowed swipe direction snaps the view back
                if (swipeDirection != 2 && (swipeDirection == 0 ? isRtl ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : swipeDirection != 1 || (isRtl ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.originalLeft;
                    dismiss = false;
                    break settle;
                }
            } else {
                // Without a fling the drag must reach width times e; for example, width 200 and e
                // 0.5 give 100, so a 99 px drag snaps back.
                int distance = child.getLeft() - this.originalLeft;
                int threshold = Math.round(child.getWidth() * this.behavior.e);
                if (Math.abs(distance) < threshold) {
                    targetLeft = this.originalLeft;
                    dismiss = false;
                    break settle;
                }
            }
            // A negative fling, or a view left of its start, exits one width to the left;
            // otherwise the view exits one width to the right.
            if (!(xVelocity < 0.0f)) {
                int left = child.getLeft();
                int origin = this.originalLeft;
                if (left >= origin) {
                    targetLeft = origin + width;
                } else {
                    targetLeft = this.originalLeft - width;
                }
            } else {
                targetLeft = this.originalLeft - width;
            }
        }
        // When behavior.a.o accepts the target, a DismissRunnable carrying the dismiss flag is
        // posted for the next animation frame.
        if (this.behavior.a.o(targetLeft, child.getTop())) {
            DismissRunnable runnable = new DismissRunnable(this.behavior, child, dismiss);
            WeakHashMap viewStates = ViewCompatState.viewStates;
            child.postOnAnimation(runnable);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int i = this.activePointerId;
        // Only the pointer already holding the view, or any pointer when none does, may capture,
        // and the behavior must also accept the child.
        return (i == -1 || i == pointerId) && this.behavior.s(child);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int min;
        int max;
        WeakHashMap viewStates = ViewCompatState.viewStates;
        boolean isRtl = child.getLayoutDirection() == 1;
        int i = this.behavior.d;
        // Range follows the fling rules: d 0 allows only end-ward movement, d 1 only start-ward,
        // any other value one width either way; for example, LTR, d 0, origin 10 and width 200
        // give 10 to 210.
        if (i != 0) {
            if (i != 1) {
                min = this.originalLeft - child.getWidth();
                max = this.originalLeft + child.getWidth();
            } else if (isRtl) {
                min = this.originalLeft;
                max = child.getWidth() + min;
            } else {
                min = this.originalLeft - child.getWidth();
                max = this.originalLeft;
            }
        } else if (isRtl) {
            min = this.originalLeft - child.getWidth();
            max = this.originalLeft;
        } else {
            min = this.originalLeft;
            max = child.getWidth() + min;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }
}
