package app.taptap2

import android.content.Intent
import android.content.pm.PackageManager
import app.blacklist.AppInfo
import app.valbevex4.MultiTypeHandler
import jalnetor.ui.PlugInTimeComparator

/**
 * Lists apps with a launcher activity, keeps one entry per package, and orders them with
 * PlugInTimeComparator.
 */
suspend fun loadLaunchableApps(): List<AppInfo> {
    val pm = (MultiTypeHandler.getInstance().target as android.content.Context).packageManager
    val activities = pm
        .queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            PackageManager.GET_META_DATA
        )

    val mapped = activities.map { resolveInfo ->
        val ai = resolveInfo.activityInfo
        val app = ai.applicationInfo
        val pkg = ai.packageName
        val label = app.loadLabel(pm).toString()
        val icon = app.loadIcon(pm)
        AppInfo(label, pkg, icon)
    }

    // Deduplicates by package, so two apps sharing a label each keep their own entry.
    val seen = HashSet<String>()
    val uniqueRaw = ArrayList<AppInfo>().apply {
        for (x in mapped) {
            if (seen.add(x.packageName)) add(x)
        }
    }

    return uniqueRaw
        .sortedWith(PlugInTimeComparator(10))
}
