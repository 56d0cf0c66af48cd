/*
 * Declares a single callback that receives the new boolean state.
 */
package app.approach2;

public interface OnStateChangedListener {
    void onChanged(boolean state);
}
