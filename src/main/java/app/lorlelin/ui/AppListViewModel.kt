/*
 * Builds app lists from the package manager: getLauncherApps queries launcher activities, keeps
 * one entry per package and sorts with PlugInTimeComparator. getBlockedApps filters that list down
 * to the packages in BlacklistStore's blacklist and logs the result.
 */
package app.lorlelin.ui

import app.blacklist.AppInfo
import app.blacklist.BlacklistStore
import jalnetor.ui.PlugInTimeComparator
import app.device.Logger2
import app.valbevex4.MultiTypeHandler

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.motorola.actions.core.ActionsApplication

class AppListViewModel : ViewModel() {
    companion object {
        val LOG = Logger2(AppListViewModel::class.java, "")
    }

    fun getLauncherApps(): List<AppInfo> {
        // The cast throws ClassCastException if the handler's target is not an ActionsApplication.
        val packageManager =
            (MultiTypeHandler.getInstance().target as ActionsApplication).packageManager
        val intent = Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")

        val apps = packageManager.queryIntentActivities(intent, 128).map {
            val activityInfo = it.activityInfo
            AppInfo(
                activityInfo.applicationInfo.loadLabel(packageManager).toString(),
                activityInfo.packageName,
                activityInfo.applicationInfo.loadIcon(packageManager)
            )
        }
        // seen.add returns false for a package already added, so only the first activity of each
        // package survives, in query order.
        val seen = HashSet<String>()
        // Deduplicates by package, so apps sharing a label each keep their own entry.
        val uniqueApps = apps.filter { seen.add(it.packageName) }
        // Sorted by name, case ignored.
        return uniqueApps.sortedWith(PlugInTimeComparator(10))
    }

    fun getBlockedApps(): ArrayList<AppInfo> {
        val list = ArrayList<AppInfo>()

        val launcherApps = getLauncherApps()
        // Only blacklisted packages that also have a launcher activity appear, in the sorted order
        // of getLauncherApps.
        for (app in launcherApps) {
            if (BlacklistStore.loadBlacklist().contains(app.packageName)) {
                list.add(app)
            }
        }

        LOG.debug("getPackagesBlocked - $list")
        return list
    }
}
