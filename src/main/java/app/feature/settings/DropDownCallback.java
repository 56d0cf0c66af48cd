/*
 * Hooks that a drop-down layout notifies when its item list opens or closes.
 */
package app.feature.settings;

public interface DropDownCallback {
    void onExpand();

    void onCollapse();
}
