/*
 * Callback that receives a selected index; ClickHandler calls it after dismissing its dialog.
 */
package app.ui2;

public interface PositionListener {
    void onPositionSelected(int n);
}
