package app.lorlelin.ui

import app.actions.support.AppContextHelper
import app.blacklist.AppInfo
import taptap.ui.PackageListAdapter

/**
 * The single-pick list of launcher apps, for pickers that return one app: a tap on a row hands
 * that row's app to [onPick].
 */
fun appPickAdapter(packageList: List<AppInfo>, onPick: (AppInfo) -> Unit): PackageListAdapter =
    PackageListAdapter(packageList) { onPick(it as AppInfo) }

/** The launcher activity of the app's package, or null when the package has none. */
val AppInfo.activityName: String?
    get() = AppContextHelper.getAppContext().packageManager
        .getLaunchIntentForPackage(packageName)?.component?.className
