package app.taptap3

import action.open.Action
import action.open.TapTapAction
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.VersionedPackage
import android.os.BadParcelableException
import app.actions.support.AppContextHelper
import app.security.SignatureChecker
import app.tracking.ResultListener
import comparators.PlugInTimeComparator
import app.features.FeatureKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.device.Logger2 as Logger
import app.preferences.PreferenceStore

/**
 * Holds the selected tap-tap GestureAction, cached in memory and persisted in PreferenceStore;
 * every change is pushed to the registered listeners.
 */
class TapTapActionSelector(
    private val motoSecurity: SignatureChecker
) {

    companion object {
        val logger: Logger = Logger(TapTapActionSelector::class.java, FeatureKey.TAP_TAP.tag)

        /**
         * The title is a string resource id from the activity's metadata, resolved against the
         * target package's own resources; an empty string is returned when that package cannot be
         * found.
         */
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

    private var currentTarget: Action? = null
    private var currentAction: GestureAction? = null
    private val listeners: MutableList<ResultListener> = ArrayList()

    /**
     * If current Gesture Action is null, fetch its value from shared pref
     */
    fun getCurrentAction(): GestureAction? {
        // Loaded lazily on first access; later calls return the cached value.
        if (currentAction == null) {
            loadSelectedAction()
        }
        return currentAction
    }


    fun isDynamicOptionSelected(packageName: String): Boolean {
        return getCurrentAction() == GestureAction.DynamicOption &&
                PreferenceStore.getString("taptap_selected_action_pkg_name", "") == packageName
    }

    private suspend fun loadDynamicOptions(): List<PackageInfo> {
        val packageManager = AppContextHelper.getActionsApplication().packageManager
        val dynamicApps = arrayListOf<PackageInfo>()
        logger.debug("Loading dynamic apps options from installed packages")
        // The installed-package query runs on the Default dispatcher, off the caller's thread.
        withContext(Dispatchers.Default) {
            try {
                @Suppress("DEPRECATION")
                val installedApplications =
                    packageManager.getInstalledPackages(PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES)
                for (info in installedApplications) {
                    if (info == null || info.activities == null) {
                        continue
                    }
                    for (activity in info.activities) {
                        // The first activity carrying the quick-launch key decides: the package is
                        // added at most once, and only if the signature checker allows it.
                        if (activity.metaData?.containsKey("com.motorola.add.quick_launch_options") == true) {
                            if (motoSecurity.isClientAllowed(info.packageName)) {
                                dynamicApps.add(info)
                            }
                            break
                        }
                    }
                }
            } catch (ex: BadParcelableException) {
                logger.error("Error retrieving the list of installed apps")
                // Clearing makes the result all or nothing, so a partial package list is never
                // returned.
                dynamicApps.clear()
            }
        }
        logger.debug("Dynamic apps = $dynamicApps")
        return dynamicApps
    }

    fun setCurrentAction(action: GestureAction) {
        currentTarget = action.target
        currentAction = action
        PreferenceStore.putString("taptap_selected_action", action.key)
        propagateActionChange()
    }

    fun saveDynamicOption(
        targetPackageName: String,
        targetClassName: String,
        title: String,
        hideToast: Boolean?,
        showWhenLocked: Boolean?
    ) {
        currentTarget = TapTapAction()
        currentAction = GestureAction.DynamicOption
        PreferenceStore.putString("taptap_selected_action_pkg_name", targetPackageName)
        PreferenceStore.putString("taptap_selected_action_class_name", targetClassName)
        PreferenceStore.putString("taptap_selected_action_title", title)
        PreferenceStore.putBoolean("taptap_selected_action_hide_toast", hideToast)
        PreferenceStore.putBoolean("taptap_selected_action_show_when_locked", showWhenLocked)
        PreferenceStore.putString("taptap_selected_action", currentAction!!.key)
        val packageManager = AppContextHelper.getActionsApplication().packageManager
        // A version code of -1 (VERSION_CODE_HIGHEST) matches whatever version is installed. The
        // other preferences are already written when this lookup runs.
        val longVersionCode = packageManager.getPackageInfo(VersionedPackage(targetPackageName, -1), 0).longVersionCode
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
            // Listeners are not notified while currentTarget is null.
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
        // Registering the same listener twice has no effect.
        if (!listeners.contains(actionListener)) {
            logger.debug("registerListener ok")
            listeners.add(actionListener)
        }
    }

    /**
     * Returns true only when a default activity was found and saved as the dynamic option; on
     * false the current selection is left as it was.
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
                    // is_default is read only for activities that also declare the quick-launch
                    // key; a missing flag reads as false.
                    metaData?.containsKey("com.motorola.add.quick_launch_options") == true &&
                            metaData.getBoolean("com.motorola.quick_launch_options.is_default")
                }
            }
        }.flatten()
        logger.debug("Declared default Activities: $activities")
        if (activities.isEmpty()) {
            return false
        }
        val selectedActivity = try {
            when {
                // With several declared defaults, the uxcore activity wins; otherwise they are
                // ordered by ActivityInfoComparator and the first is taken. A single default is
                // used directly.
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
        saveDynamicOption(
            selectedActivity.packageName, selectedActivity.name, getActivityTitle(
                selectedActivity
            ),
            selectedActivity.metaData.getBoolean("com.motorola.quick_launch_options.hide_toast"),
            selectedActivity.metaData.getBoolean("com.motorola.quick_launch_options.show_when_locked")
        )
        return true
    }

    private fun loadSelectedAction() {
        val prefs = "com.motorola.actions_preferences_backup"
        var actionDefaultValue: GestureAction

        // When no string selection exists yet, the legacy integer key is mapped to an action, then
        // removed so the mapping runs only once.
        if (!PreferenceStore.contains(prefs, "taptap_selected_action")) {
            // try to fetch the old value, if this value is still available
            actionDefaultValue = GestureAction.defaultAction
            if (PreferenceStore.contains(prefs, "taptap_default_action")) {
                actionDefaultValue = when (PreferenceStore.getInt(
                    2,
                    "taptap_default_action"
                )) {
                    // Codes 0 to 3 map as listed; any other value keeps defaultAction.
                    0 -> GestureAction.AudioRecorder // AudioRecorder
                    1 -> GestureAction.VideoRecorder // VideoRecorder
                    2 -> GestureAction.Media // Media
                    3 -> GestureAction.OpenApp // OpenApp
                    else -> actionDefaultValue
                }
                PreferenceStore.remove("taptap_default_action")
            }
            // use the fallback action when this one is not supported
            if (actionDefaultValue.target.isSupported) {
                PreferenceStore.putString(
                    "taptap_selected_action",
                    actionDefaultValue.key
                )
            } else {
                PreferenceStore.putString(
                    "taptap_selected_action",
                    GestureAction.fallbackAction.key
                )
            }
        }
        val selectedName = PreferenceStore.getString("taptap_selected_action", GestureAction.defaultAction.key)
        // An unknown stored key falls back to defaultAction.
        val action = GestureAction.values().firstOrNull { it.key == selectedName }
            ?: GestureAction.defaultAction
        if (!action.target.isSupported) {
            // Unlike the supported branch, this persists the fallback and notifies listeners.
            setCurrentAction(GestureAction.fallbackAction)
            logger.debug("Start action not supported, moving to fallback action : " + getCurrentAction())
        } else {
            currentTarget = action.target
            currentAction = action
            logger.debug("Current action type : $action")
        }
    }

    suspend fun initSelectedAction() {
        val prefs = "com.motorola.actions_preferences_backup"
        // With no stored selection, a declared default dynamic option is tried first; if it is
        // saved, loadSelectedAction reads it instead of migrating the legacy value.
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
        if (listeners.contains(actionListener)) {
            logger.debug("unregisterListener ok")
            listeners.remove(actionListener)
        }
    }

}
