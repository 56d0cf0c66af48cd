/*
 * Starts TapTapService's work in a fixed order, doing nothing if the device state monitor reports
 * the feature disabled. It first loads the selected action, then registers the sensor listener and
 * CLI observer. Next it registers the screen-state receiver when the action's target is supported,
 * refreshes the action, and finally registers the app-update and package receivers. The update
 * receiver registers once, and only when a secure setting is not 1.
 */
package app.taptap3

import android.content.Intent
import android.content.IntentFilter
import app.actions.support.AppContextHelper
import app.display.registerReceiverWithPermission
import app.preferences.PreferenceStore
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.taptap.TapTapService
import com.motorola.android.provider.MotorolaSettings

internal suspend fun TapTapService.runStartup() {
    if (!deviceStateMonitor.isEnabled()) {
        return
    }

    with(tapTapActionSelector) {
        initSelectedAction()
    }

    registerSensorListener()
    cliObserver.addObserver(this)

    val selectedAction = tapTapActionSelector.currentAction
    // A null action or target counts as unsupported. The flag keeps repeated startups from
    // registering the screen-state receiver twice.
    if (selectedAction?.target?.isSupported() == true &&
        !isScreenStateListenerRegistered
    ) {
        screenStateReceiver.register(this)
        isScreenStateListenerRegistered = true
    }

    val currentSelectedAction = tapTapActionSelector.currentAction
    currentSelectedAction?.updateAction()

    appUpdateReceiver.registerIfNeeded()
    registerPackageReceiver()
}

/**
 * Watches the package of the chosen app (Open an app's app, or a dynamic option's), so that its
 * removal falls back to the default action; with any other action no package is watched.
 */
internal fun TapTapService.registerPackageReceiver() {
    val packageName = when (tapTapActionSelector.currentAction) {
        TapTapAction.OpenApp -> PreferenceStore.getString("open_app_action_package_name", null)
        TapTapAction.DynamicOption -> PreferenceStore.getString("taptap_selected_action_pkg_name", null)
        else -> null
    }
    // An empty stored package name is treated like a missing one, so the receiver is unregistered.
    if (packageName.isNullOrEmpty()) {
        packageReceiver.unregisterReceiver2()
    } else {
        packageReceiver.registerForPackage(packageName, packageReceiver::unregisterReceiver2)
    }
}

internal fun TapTapUpdateReceiver.registerIfNeeded() {
    // The receiver registers at most once, and only when eldin_tap_tap_default is not 1; a missing
    // setting reads as 0, so it registers.
    if (!registered &&
        MotorolaSettings.Secure.getInt(
            AppContextHelper.getActionsApplication().contentResolver,
            "eldin_tap_tap_default",
            0,
        ) != 1
    ) {
        TapTapUpdateReceiverTag.tapTapUpdateReceiverTag.debug("Registering app update receiver")
        val application: ActionsApplication = AppContextHelper.getApplication()
        application.registerReceiverWithPermission(
            this,
            IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                // Package broadcasts carry a package: data URI, so the filter needs this scheme to
                // match ACTION_PACKAGE_ADDED.
                addDataScheme("package")
            },
            null,
        )
        // Set only after registration, so later calls skip it; nothing here clears it.
        registered = true
    }
}
