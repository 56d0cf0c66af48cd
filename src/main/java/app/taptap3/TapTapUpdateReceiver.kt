/*
 * Reacts to package-change broadcasts so the tap-tap selection follows app updates. For the
 * updated package it may switch to that app's declared default quick-launch activity. Otherwise,
 * if that package's dynamic option is currently selected, it refreshes the stored title and flags
 * from the new meta-data. The work runs in two coroutines on a SupervisorJob scope, and the second
 * joins the first so it can see whether a default was saved.
 */
package app.taptap3

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.actions.support.AppContextHelper
import app.provider4.AppComponent
import com.motorola.android.provider.MotorolaSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore

class TapTapUpdateReceiver : BroadcastReceiver() {

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other or later
     * ones.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    lateinit var tapTapActionSelector: TapTapActionSelector
    /**
     * unregisterUpdateReceiver acts only while this is true.
     */
    var registered = false

    /**
     * The selector is taken from the application's component when the receiver is constructed.
     */
    init {
        tapTapActionSelector = (AppContextHelper.getActionsApplication().component as AppComponent).tapTapActionSelectorProvider.get()
    }

    fun unregisterUpdateReceiver() {
        if (registered) {
            TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Unregistering app update receiver")
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is logged rather than rethrown.
                AppContextHelper.getActionsApplication().unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.errorWithThrowable("Unable to unregister package replaced receiver receiver", e)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        /*
         * After an update, verify if the app has a default option, use the default instead of the dynamic option.
         *
         * Force the default selection for uxcore, after that we need to stop checking for updates.
         */
        val packageManager = AppContextHelper.getActionsApplication().packageManager
        // For package broadcasts the data URI has the form package:<name>, so its scheme-specific
        // part is the package name. It is null when the intent carries no data.
        val packageName = intent?.data?.schemeSpecificPart
        var wasDefaultUpdated = false
        var defaultJob: Job? = null
        // Once this secure setting is 1, the default check is skipped and only the dynamic-option
        // refresh below runs.
        if (MotorolaSettings.Secure.getInt(AppContextHelper.getActionsApplication().contentResolver, "eldin_tap_tap_default", 0) != 1) {
            TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Package update received, package name = $packageName")
            @Suppress("DEPRECATION") val packageInfo: PackageInfo? = if (packageName != null) {
                try {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA or PackageManager.GET_ACTIVITIES)
                } catch (e: PackageManager.NameNotFoundException) {
                    TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Package info not found")
                    null
                }
            } else {
                null
            }
            // True if any activity declares the is_default key, whatever its value. It is null
            // when the package info could not be read, and the later == true check treats that as
            // false.
            val hasDefaultFlag = packageInfo?.activities?.any {
                it.metaData?.containsKey("com.motorola.quick_launch_options.is_default") == true
            }
            TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Does the app contain a default option activity =  $hasDefaultFlag")
            TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Was tap tap used before = " + PreferenceStore.contains("com.motorola.actions_preferences_backup", "actions_taptap_used"))
            if (hasDefaultFlag == true) {
                // Launched instead of run inline because selectDefaultDynamicOption suspends, so
                // onReceive returns before this work finishes.
                defaultJob = scope.launch {
                    // The preferred package always re-selects its default, then sets the setting
                    // and unregisters so this happens once. Other packages override the selection
                    // only if tap tap was never used.
                    if (packageName == "com.motorola.uxcore") {
                        // it's eldin
                        wasDefaultUpdated = tapTapActionSelector.selectDefaultDynamicOption()
                        MotorolaSettings.Secure.putInt(AppContextHelper.getActionsApplication().contentResolver, "eldin_tap_tap_default", 1)
                        unregisterUpdateReceiver()
                    } else if (!PreferenceStore.contains("com.motorola.actions_preferences_backup", "actions_taptap_used")) {
                        // default has priority over dynamic options
                        wasDefaultUpdated = tapTapActionSelector.selectDefaultDynamicOption()
                    }
                }
            }
        }

        scope.launch {
        // Joining ensures wasDefaultUpdated is read after the default job has written it; with no
        // default job it stays false.
        defaultJob?.join()
        // Skipped when a default was just saved, because that already replaced the selection.
        if (!wasDefaultUpdated && packageName != null && tapTapActionSelector.isDynamicOptionSelected(packageName)) {
            TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Update the selected dynamic option")
            val packageManager = AppContextHelper.getActionsApplication().packageManager
            val className = PreferenceStore.getString("taptap_selected_action_class_name", null)
            try {
                // Rereads the stored activity from the updated package so its title and flags
                // match the new version, and saveDynamicOption also records the new version code.
                val activityInfo = packageManager.getActivityInfo(ComponentName(packageName, className), PackageManager.GET_META_DATA)
                tapTapActionSelector.saveDynamicOption(
                    packageName,
                    className!!,
                    TapTapActionSelector.getActivityTitle(activityInfo),
                    activityInfo.metaData.getBoolean("com.motorola.quick_launch_options.hide_toast"),
                    activityInfo.metaData.getBoolean("com.motorola.quick_launch_options.show_when_locked")
                )
            } catch (e: PackageManager.NameNotFoundException) {
                TapTapActionSelector.logger.error("Cannot find the Activity $className")
                // If the activity or package is gone, the fallback action is set through the
                // setter, which persists it and notifies listeners.
                tapTapActionSelector.currentAction = TapTapAction.fallbackAction
            }
        }
        }
    }

}
