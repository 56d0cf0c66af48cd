package app.provider;

import android.view.MotionEvent;

/**
 * Exposes a gesture detector and receives raw touch events to dispatch.
 */
public interface TouchListener {
    TouchGestureDetector getGestureDetector();

    void dispatchTouch(MotionEvent motionEvent);
}
