/*
 * Answers two questions about another package through the application's PackageManager: whether it
 * is installed, and whether its application entry is enabled. Both methods start from false and
 * set true only after a successful lookup. An unknown package is therefore reported as false and
 * logged as a warning instead of throwing.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.actions.support.AppContextHelper;
import app.valvitia.SharedHelpers;

public abstract class PackageUtils {

    public static final Logger2 LOG = new Logger2(PackageUtils.class, "");

    public static boolean isAppEnabled(String packageName) {
        // A null name returns false at once, before any lookup or logging.
        if (packageName == null) {
            return false;
        }
        boolean enabled = false;
        try {
            Context context = AppContextHelper.getApplication();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            enabled = appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.warn(SharedHelpers.newBuilderWithStrings("Error getting ", packageName, ", info: ").append(e.getMessage()).toString());
        }
        LOG.debug("isAppEnabled - " + packageName + " : " + enabled);
        return enabled;
    }

    public static boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        try {
            Context context = AppContextHelper.getApplication();
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // the catch below is the usual not-installed path.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.warn(SharedHelpers.newBuilderWithStrings("Error getting ", packageName, ", info: ").append(e.getMessage()).toString());
        }
        return installed;
    }
}
