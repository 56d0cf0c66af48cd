/*
 * Callback through which a picker hands one chosen AppInfo back to its host.
 */
package app.blacklist;

public interface AppSelectionListener {
    void onAppSelected(AppInfo appInfo);
}
