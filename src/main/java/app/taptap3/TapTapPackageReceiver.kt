/*
 * Watches one package for removal and change broadcasts. When that package is removed, disabled or
 * no longer offered as a dynamic option, the tap action falls back to a default.
 * registerForPackage must run first, since it fills the lateinit package name and callback and
 * registers the receiver; tapTapActionSelector must also be assigned before any broadcast arrives.
 * onReceive moves the work onto a Default-dispatcher coroutine through goAsync. On a package
 * replacement it instead compares the installed version code against a stored one and falls back
 * only on a downgrade.
 */
package app.taptap3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.VersionedPackage
import android.content.res.Resources
import android.text.TextUtils
import app.actions.support.AppContextHelper
import app.display.registerReceiverWithPermission
import app.valvitia.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogFormatter
import app.preferences.PreferenceStore
import java.io.IOException

class TapTapPackageReceiver : BroadcastReceiver() {

    companion object {
        const val INITIAL_STATE = 0

        /** Runs the receiver's dynamic-app check for TapTapSuspendContinuation, its state machine. */
        @JvmStatic
        suspend fun awaitPackage(receiver: TapTapPackageReceiver, packageName: String?): Boolean =
            receiver.isDynamicAppDisabled(packageName)
    }

    lateinit var tapTapActionSelector: TapTapActionSelector
    /**
     * Guards against registering twice: registerForPackage sets it and unregisterReceiver2 clears
     * it.
     */
    var registered = false

    /**
     * Contains the package name to be watched.
     */
    private lateinit var packageName: String

    private lateinit var onActionPackageRemovedCallback: () -> Unit

    override fun onReceive(context: Context?, intent: Intent) {
        // Broadcasts without an action or a data URI are ignored. For package broadcasts, the
        // URI's scheme-specific part is the package name.
        if (intent.action != null && intent.data != null) {
            val receivedPackageName = intent.data?.schemeSpecificPart
            val receivedAction = intent.action
            TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("IntentReceived - Info - Intent: $intent, package: $receivedPackageName, action: $receivedAction")

            // goAsync keeps the broadcast alive after onReceive returns, until finish is called at
            // the end of the coroutine.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.Default).launch {
                // Evaluate a broadcast intent and act accordingly.
                val isCurrentAction = {
                    !TextUtils.isEmpty(receivedPackageName) && receivedPackageName == packageName
                }
                if (isCurrentAction()) {
                    fun isAppDisabled(): Boolean {
                        // A package that cannot be found counts as not disabled, so the check
                        // falls through to the dynamic-option test.
                        val isDisabled = try {
                            val packageManager = AppContextHelper.getActionsApplication().packageManager
                            val packageInfo = packageManager.getApplicationInfo(packageName, 0)

                            !packageInfo.enabled
                        } catch (e: PackageManager.NameNotFoundException) {
                            SharedHelpers.reportStringMessage("AppStatusCheck - Error - Error getting app info: ", e.message.toString(), TapTapPackageReceiverTag.tapTapPackageReceiverTag)
                            false
                        }
                        LogFormatter.logBoolean("AppDisabledCheck - Status - isAppDisabled: ", isDisabled, TapTapPackageReceiverTag.tapTapPackageReceiverTag)
                        return isDisabled
                    }

                    val isActionRemoved = receivedAction == Intent.ACTION_PACKAGE_REMOVED

                    // The checks short-circuit in this order, so a removal needs no package
                    // manager or dynamic-option lookup.
                    if (isActionRemoved || isAppDisabled() || isDynamicAppDisabled(receivedPackageName)) {
                        // EXTRA_REPLACING is false for a plain uninstall or disable, which falls
                        // back at once. During a replacement, only a selected dynamic option is
                        // checked further.
                        if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                            // action was removed, fallback to default
                            TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("AppStatusChange - Removed - App removed, fallback to default action")
                            tapTapActionSelector.currentAction = TapTapAction.defaultAction
                            onActionPackageRemovedCallback()
                        } else if (tapTapActionSelector.currentAction == TapTapAction.DynamicOption) {
                            try {
                                val packageManager = AppContextHelper.getActionsApplication().packageManager
                                // The non-null assertion holds because isCurrentAction already
                                // required a non-empty received name.
                                val info = packageManager.getPackageInfo(VersionedPackage(receivedPackageName!!, PackageManager.VERSION_CODE_HIGHEST), 0)
                                val versionCode = info.longVersionCode

                                // migrate stored version code from preferences to preferences_backup
                                if (PreferenceStore.contains("com.motorola.actions_preferences", "taptap_selected_action_version_code")) {
                                    val lastVersion = PreferenceStore.getLong("com.motorola.actions_preferences", "taptap_selected_action_version_code", 0L)
                                    PreferenceStore.getSharedPreferences("com.motorola.actions_preferences_backup")?.let {
                                        it.edit().putLong("taptap_selected_action_version_code", lastVersion).apply()
                                    }
                                    PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")?.edit()?.remove("taptap_selected_action_version_code")?.apply()
                                }

                                // Defaults to 0 when nothing is stored, so a non-negative
                                // installed version code never counts as a downgrade.
                                val lastTrackedVersion = PreferenceStore.getLong("com.motorola.actions_preferences_backup", "taptap_selected_action_version_code", 0L)

                                // For example, a stored 130 with an installed 120 is a downgrade,
                                // while an installed 130 or 140 keeps the current selection.
                                if (versionCode < lastTrackedVersion) {
                                    // package was downgraded, fallback to default
                                    TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("$receivedPackageName was downgraded")

                                    // When no default dynamic option can be selected, the plain
                                    // default action is used instead.
                                    if (!tapTapActionSelector.selectDefaultDynamicOption()) {
                                        try {
                                            val resources = AppContextHelper.getActionsApplication().resources
                                            TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("Fallback to " + resources.getString(TapTapAction.defaultAction.labelResId, ""))
                                        } catch (e: Resources.NotFoundException) {
                                            // the label is only needed for the log message
                                        }

                                        tapTapActionSelector.currentAction = TapTapAction.defaultAction
                                    }
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                // the package may still be in the middle of being replaced
                                TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("Package $receivedPackageName could not be found yet!")
                                // A lookup failure during a replacement is treated like a removal,
                                // including the callback.
                                tapTapActionSelector.currentAction = TapTapAction.defaultAction
                                onActionPackageRemovedCallback()
                            }
                        }
                    }
                }
                pendingResult.finish()
            }
        }
    }

    /**
     * True only when packageName is the selected dynamic option and no loaded option carries that
     * package name; an IOException while loading counts as false. A null name is checked as an
     * empty string for the selection test.
     */
    private suspend fun isDynamicAppDisabled(packageName: String?): Boolean {
        return try {
            val loadedPackages = tapTapActionSelector.loadDynamicOptions()
            val result =
                tapTapActionSelector.isDynamicOptionSelected(packageName ?: "") && (loadedPackages.none { item -> item.packageName == packageName })
            TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("Dynamic app disabled: $result")
            result
        } catch (e: IOException) {
            TapTapPackageReceiverTag.tapTapPackageReceiverTag.error("Error: ${e.message}")
            false
        }
    }

    /**
     * Register a receiver with the context.
     * @param packageName package name to be watched
     */
    fun registerForPackage(packageName: String, onActionRemovedCallback: () -> Unit) {
        // Both fields are overwritten on every call, so calling again switches the watched package
        // and callback without registering a second time.
        this.packageName = packageName
        this.onActionPackageRemovedCallback = onActionRemovedCallback

        if (!registered) {
            TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("RegisterReceiver - Action - Register receiver: $packageName")
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED)
            intentFilter.addDataScheme("package")
            // The filter takes package-removed and package-changed actions with the package
            // scheme. It is registered exported with no permission, so system package broadcasts
            // can reach it.
            AppContextHelper.getActionsApplication().registerReceiverWithPermission(this, intentFilter, null)
            registered = true
        }
    }

    fun unregisterReceiver2() {
        if (registered) {
            try {
                TapTapPackageReceiverTag.tapTapPackageReceiverTag.debug("UnregisterReceiver - Action - Unregister receiver")
                AppContextHelper.getActionsApplication().unregisterReceiver(this)
            } catch (e: IllegalArgumentException) {
                TapTapPackageReceiverTag.tapTapPackageReceiverTag.errorWithThrowable("UnregisterReceiver - Error - Unable to unregister receiver.", e)
            } finally {
                registered = false
            }
        }
    }
}
