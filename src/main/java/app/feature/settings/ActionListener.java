/*
 * Callback that receives the integer tag of a selected drop-down item.
 */
package app.feature.settings;

public interface ActionListener {
    void onItemSelected(int value);
}
