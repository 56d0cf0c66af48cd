/*
 * Routes clicks by a type code fixed at construction. Type 0 closes a dialog and then reports the
 * stored position to an optional PositionListener. Any other type opens a time picker from the
 * target view's context, with a callback bound to a config fragment and the position. The meaning
 * of target and listener depends on type.
 */
package app.ui2;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.device.SystemUtils2;
import app.dalnonor.DalnoNorConfigFragment;
import app.dalnonor.TimePickerCallback;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector: 0 is the dialog-dismiss path, and every other value takes the time-picker
     * path.
     */
    public final int type;
    public final Object listener;
    public final int position;
    public final KeyEvent.Callback target;

    public ClickHandler(KeyEvent.Callback target, Object listener, int position, int type) {
        this.type = type;
        this.target = target;
        this.listener = listener;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // Dismissal happens before the listener call, so the listener runs with the dialog
            // already closed.
            case 0:
                ((Dialog) this.target).dismiss();
                PositionListener positionListener = (PositionListener) this.listener;
                // A null listener is allowed on this path; the click then only dismisses the
                // dialog.
                if (positionListener != null) {
                    positionListener.onPositionSelected(this.position);
                    return;
                }
                return;
            default:
                // For other types, target must be a View and listener an DalnoNorConfigFragment,
                // or the casts fail.
                SystemUtils2.showTimePicker(((View) this.target).getContext(), new TimePickerCallback((DalnoNorConfigFragment) this.listener, this.position));
                return;
        }
    }
}
