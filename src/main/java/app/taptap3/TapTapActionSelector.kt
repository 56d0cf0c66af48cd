/*
 * Tracks which tap-tap action is selected, keeping it in memory, persisting it through
 * PreferenceStore and telling registered ResultListeners when it changes. Reads go through
 * currentAction, which lazily runs loadSelectedAction to migrate or default a missing choice,
 * while initSelectedAction first tries to pick a declared default dynamic option. Dynamic options
 * are activities in installed packages that declare a quick-launch meta-data entry and pass
 * SignatureChecker; loadDynamicOptions finds them, selectDefaultDynamicOption picks one, and
 * saveDynamicOption stores its package, class, title and flags. Listeners are notified only after
 * the matching preferences have been written.
 */
package app.taptap3

import action.open.Action
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.VersionedPackage
import android.os.BadParcelableException
import app.actions.support.AppContextHelper
import app.security.SignatureChecker
import jalnetor.ui.PlugInTimeComparator
import app.tracking.ResultListener
import app.features.FeatureKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device.Logger2 as Logger
import app.preferences.PreferenceStore

/**
 * Holds the selected tap-tap TapTapAction, cached in memory and persisted in PreferenceStore;
 * every change is pushed to the registered listeners.
 */
class TapTapActionSelector(
    private val motoSecurity: SignatureChecker
) {

    companion object {
        val logger: Logger = Logger(TapTapActionSelector::class.java, FeatureKey.TAP_TAP.tag)

        /**
         * Resolves the title a foreign activity declares: its meta-data holds a string resource id
         * under the quick-launch key, and that id is looked up in the owning package's own
         * Resources. If the package is no longer installed, the error is logged and an empty
         * string is returned instead of throwing.
         */
        @JvmStatic
        fun getActivityTitle(activityInfo: ActivityInfo): String {
            val packageManager = AppContextHelper.getActionsApplication().packageManager
            return try {
                val foreignResources =
                    packageManager.getResourcesForApplication(activityInfo.packageName)
                val resourceId = activityInfo.metaData.getInt("com.motorola.add.quick_launch_options")
                foreignResources.getString(resourceId)
            } catch (e: PackageManager.NameNotFoundException) {
                logger.error("Error retrieving the " + activityInfo.name + "'s title.")
                ""
            }
        }
    }

    /**
     * Action handed to listeners. The currentAction setter, saveDynamicOption and
     * loadSelectedAction each set it together with selected, and for dynamic options it is a fresh
     * open TapTapAction.
     */
    var currentTarget: Action? = null
    /**
     * Cached selection. It stays null until loaded, which is what makes the currentAction getter
     * read preferences on first access.
     */
    private var selected: TapTapAction? = null
    /**
     * Listeners in registration order; registerListener keeps duplicates out.
     */
    private val listeners: MutableList<ResultListener> = ArrayList()

    /**
     * If current Gesture Action is null, fetch its value from shared pref
     */
    var currentAction: TapTapAction?
        get() {
            // Lazy load: loadSelectedAction sets selected, either directly or through the setter
            // with the fallback action, so one call fills the cache.
            if (selected == null) {
                loadSelectedAction()
            }
            return selected
        }
        set(action) {
            // A null value is ignored, so the previous selection, the stored preference and the
            // listeners are left untouched.
            if (action == null) return
            currentTarget = action.target
            selected = action
            PreferenceStore.putString("taptap_selected_action", action.key)
            // Runs after the preference write, so a listener that reads the stored key sees the
            // new one.
            propagateActionChange()
        }


    /**
     * True only while the dynamic option is selected and the stored package name matches exactly.
     * Reading currentAction may first load the selection from preferences, and with no stored
     * package the empty default never equals a non-empty package name.
     */
    fun isDynamicOptionSelected(packageName: String): Boolean {
        return currentAction == TapTapAction.DynamicOption &&
                PreferenceStore.getString("taptap_selected_action_pkg_name", "") == packageName
    }

    /**
     * Scans installed packages on Dispatchers.Default. It returns those that have an activity
     * carrying the quick-launch meta-data key and whose package SignatureChecker allows, adding
     * each package at most once.
     */
    suspend fun loadDynamicOptions(): List<PackageInfo> {
        val packageManager = AppContextHelper.getActionsApplication().packageManager
        val dynamicApps = arrayListOf<PackageInfo>()
        logger.debug("Loading dynamic apps options from installed packages")
        withContext(Dispatchers.Default) {
            try {
                @Suppress("DEPRECATION")
                val installedApplications =
                    packageManager.getInstalledPackages(PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES)
                for (info in installedApplications) {
                    // Packages without activities cannot offer an option and are skipped.
                    if (info == null || info.activities == null) {
                        continue
                    }
                    for (activity in info.activities) {
                        if (activity.metaData?.containsKey("com.motorola.add.quick_launch_options") == true) {
                            if (motoSecurity.isClientAllowed(info.packageName)) {
                                dynamicApps.add(info)
                            }
                            // Only the first matching activity decides for its package: whether or
                            // not the package is allowed, the scan moves on to the next package.
                            break
                        }
                    }
                }
            } catch (ex: BadParcelableException) {
                logger.error("Error retrieving the list of installed apps")
                // A parcel failure drops any partial result, so callers see an empty list rather
                // than a subset.
                dynamicApps.clear()
            }
        }
        logger.debug("Dynamic apps = $dynamicApps")
        return dynamicApps
    }

    /**
     * Makes a dynamic option the current selection. The package, class, title and the two flags go
     * to preferences (a null flag counts as false), then the selected key, then the target
     * package's version code. A NameNotFoundException from getPackageInfo is not caught here and
     * reaches the caller after the other preferences were written; listeners are notified last.
     */
    fun saveDynamicOption(
        targetPackageName: String,
        targetClassName: String,
        title: String,
        hideToast: Boolean?,
        showWhenLocked: Boolean?
    ) {
        currentTarget = action.open.TapTapAction()
        selected = TapTapAction.DynamicOption
        PreferenceStore.putString("taptap_selected_action_pkg_name", targetPackageName)
        PreferenceStore.putString("taptap_selected_action_class_name", targetClassName)
        PreferenceStore.putString("taptap_selected_action_title", title)
        PreferenceStore.putBoolean("taptap_selected_action_hide_toast", hideToast == true)
        PreferenceStore.putBoolean("taptap_selected_action_show_when_locked", showWhenLocked == true)
        PreferenceStore.putString("taptap_selected_action", selected!!.key)
        val packageManager = AppContextHelper.getActionsApplication().packageManager
        val longVersionCode = packageManager.getPackageInfo(VersionedPackage(targetPackageName, -1), 0).longVersionCode
        // getSharedPreferences may return null, and in that case the version code is not stored.
        PreferenceStore.getSharedPreferences("com.motorola.actions_preferences_backup")
            ?.edit()
            ?.putLong("taptap_selected_action_version_code", longVersionCode)
            ?.apply()
        propagateActionChange()
    }

    /**
     * when the TapTap action changes, propagate the event
     */
    private fun propagateActionChange() {
        logger.debug("propagateActionChange")
        for (listener in listeners) {
            // A null target sends nothing to any listener.
            if (currentTarget != null) {
                listener.onResult(currentTarget as Action)
            }
        }
    }

    /**
     * add a listener for tap tap events
     * @param actionListener : the target listener
     */
    fun registerListener(actionListener: ResultListener) {
        logger.debug("registerListener")
        // Membership uses equals, so a listener registered twice is still notified only once per
        // change.
        if (!listeners.contains(actionListener)) {
            logger.debug("registerListener ok")
            listeners.add(actionListener)
        }
    }

    /**
     * Chooses and saves the activity that declares itself the default quick-launch option,
     * returning true only when one was saved. The is_default flag must be present and true,
     * because Bundle.getBoolean returns false for a missing key.
     */
    suspend fun selectDefaultDynamicOption(): Boolean {
        val apps = loadDynamicOptions()
        if (apps.isEmpty()) {
            return false
        }
        val activities = apps.mapNotNull { app ->
            app.activities?.let { activities ->
                activities.filter { info ->
                    val metaData = info.metaData
                    metaData?.containsKey("com.motorola.add.quick_launch_options") == true &&
                            metaData.getBoolean("com.motorola.quick_launch_options.is_default")
                }
            }
        }.flatten()
        logger.debug("Declared default Activities: $activities")
        if (activities.isEmpty()) {
            return false
        }
        // A NoSuchElementException from first() becomes a false result instead of escaping.
        val selectedActivity = try {
            when {
                // With several defaults, an activity from the preferred package named here wins
                // outright; otherwise ActivityInfoComparator sorts them and the first is taken.
                // For example, defaults from package A and from that preferred package pick the
                // preferred one, while defaults from A and B leave the choice to the comparator.
                activities.size > 1 -> activities.firstOrNull {
                    return@firstOrNull it.packageName == "com.motorola.uxcore"
                }.also {
                    if (it != null) {
                        logger.debug("It's Eldin's default Activity")
                    }
                } ?: activities.sortedWith(
                    ActivityInfoComparator(
                        PlugInTimeComparator(16),
                        String.CASE_INSENSITIVE_ORDER, this
                    )
                ).first()
                else -> activities.first()
            }
        } catch (exception: NoSuchElementException) {
            logger.error("Error setting the new default option.")
            return false
        }
        logger.debug("The default option is ${selectedActivity.name}")
        // saveDynamicOption persists the choice and notifies listeners. Both flags come from the
        // chosen activity's meta-data, and an absent flag reads as false.
        saveDynamicOption(
            selectedActivity.packageName, selectedActivity.name, getActivityTitle(
                selectedActivity
            ),
            selectedActivity.metaData.getBoolean("com.motorola.quick_launch_options.hide_toast"),
            selectedActivity.metaData.getBoolean("com.motorola.quick_launch_options.show_when_locked")
        )
        return true
    }

    /**
     * Fills selected and currentTarget from preferences. When no selection is stored, it first
     * maps the legacy integer setting onto an action, removes the legacy key so this migration
     * runs once, and stores that action, or the fallback if the action is unsupported.
     */
    fun loadSelectedAction() {
        val prefs = "com.motorola.actions_preferences_backup"
        var actionDefaultValue: TapTapAction

        if (!PreferenceStore.contains(prefs, "taptap_selected_action")) {
            // try to fetch the old value, if this value is still available
            actionDefaultValue = TapTapAction.defaultAction
            if (PreferenceStore.contains(prefs, "taptap_default_action")) {
                // Example: a stored 1 becomes VideoRecorder, and any value outside 0..3 keeps
                // defaultAction.
                actionDefaultValue = when (PreferenceStore.getInt(
                    2,
                    "taptap_default_action"
                )) {
                    0 -> TapTapAction.AudioRecorder // AudioRecorder
                    1 -> TapTapAction.VideoRecorder // VideoRecorder
                    2 -> TapTapAction.Media // Media
                    3 -> TapTapAction.OpenApp // OpenApp
                    else -> actionDefaultValue
                }
                PreferenceStore.remove("taptap_default_action")
            }
            // use the fallback action when this one is not supported
            if (actionDefaultValue.target.isSupported()) {
                PreferenceStore.putString(
                    "taptap_selected_action",
                    actionDefaultValue.key
                )
            } else {
                PreferenceStore.putString(
                    "taptap_selected_action",
                    TapTapAction.fallbackAction.key
                )
            }
        }
        val selectedName = PreferenceStore.getString("taptap_selected_action", TapTapAction.defaultAction.key)
        // A stored key that matches no action resolves to defaultAction.
        val action = TapTapAction.values().firstOrNull { it.key == selectedName }
            ?: TapTapAction.defaultAction
        // An unsupported action is replaced through the setter, which also persists the fallback
        // key and notifies listeners. The supported branch only fills the cache and notifies
        // nobody.
        if (!action.target.isSupported()) {
            currentAction = TapTapAction.fallbackAction
            logger.debug("Start action not supported, moving to fallback action : " + currentAction)
        } else {
            currentTarget = action.target
            selected = action
            logger.debug("Current action type : $action")
        }
    }

    /**
     * First-time setup: with no stored selection, a declared default dynamic option is tried
     * before the regular load runs.
     */
    suspend fun initSelectedAction() {
        val prefs = "com.motorola.actions_preferences_backup"
        if (!PreferenceStore.contains(prefs, "taptap_selected_action")) {
            selectDefaultDynamicOption()
        }
        loadSelectedAction()
    }

    /**
     * Remove a listener previously registered
     * @param actionListener : the target listener
     */
    fun unregisterListener(actionListener: ResultListener) {
        logger.debug("unregisterListener")
        // Removing a listener that was never registered does nothing.
        if (listeners.contains(actionListener)) {
            logger.debug("unregisterListener ok")
            listeners.remove(actionListener)
        }
    }

}
