/*
 * Callback that receives a single boolean whenever an observed state changes.
 */
package app.gesture;

public interface OnStateChangeListener {
    void onStateChanged(boolean state);
}
