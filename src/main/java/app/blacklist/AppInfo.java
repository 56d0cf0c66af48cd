/*
 * Immutable record of one app, holding its display name, package name and icon, used by both
 * lists.
 */
package app.blacklist;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public final String appName;
    public final Drawable icon;
    public final String packageName;

    public AppInfo(String appName, String packageName, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }
}
