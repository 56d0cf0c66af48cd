/*
 * Touch listener that returns true for every event, so the view's own touch handling does not run.
 */
package app.blacklist;

import android.view.MotionEvent;
import android.view.View;

import app.device.Logger2;

// Consumes every touch on the list
public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger2 log = AppSelectionFragment.LOG;
        return true;
    }
}
