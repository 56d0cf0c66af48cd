/*
 * Contract for an object that gives out a DisplayTarget and receives raw MotionEvents.
 */
package app.provider;

import android.view.MotionEvent;

public interface TouchListener {
    DisplayTarget getGestureDetector();

    void dispatchTouch(MotionEvent motionEvent);
}
