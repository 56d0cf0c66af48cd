/*
 * Sends touches that land outside a dialog's visible content on to the dialog itself. The
 * constructor keeps the left and top insets that the builder applied to the window background.
 * Each touch is tested against the content frame shifted by those insets. A touch inside is left
 * to normal view handling. A touch outside is copied, and a release is turned into an outside
 * event before the dialog gets it.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    // Touches outside the inset dialog content are passed to the dialog, a released touch as ACTION_OUTSIDE.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // The frame is the content view's bounds moved by the stored insets. For example,
        // insetLeft 24, content left 0 and width 300 give x from 24 to 324.
        int right = (this.insetLeft + content.getLeft()) + content.getWidth();
        int bottom = (this.insetTop + content.getTop()) + content.getHeight();
        RectF frame = new RectF(this.insetLeft + content.getLeft(), this.insetTop + content.getTop(), right, bottom);
        if (frame.contains(event.getX(), event.getY())) {
            // Returning false lets the decor view and its children handle touches on the content
            // as usual.
            return false;
        }
        // The copy is what gets changed and dispatched, so the caller's event stays unmodified.
        MotionEvent cancel = MotionEvent.obtain(event);
        // Action 1 is MotionEvent.ACTION_UP and 4 is MotionEvent.ACTION_OUTSIDE.
        if (event.getAction() == 1) {
            cancel.setAction(4);
        }
        v.performClick();
        return this.dialog.onTouchEvent(cancel);
    }
}
