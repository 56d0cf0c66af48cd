package app.taptap3

import android.content.Intent
import android.content.IntentFilter
import app.actions.support.AppContextHelper
import app.display.registerReceiverWithPermission
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.taptap.TapTapService
import com.motorola.android.provider.MotorolaSettings

/**
 * When the feature is disabled, nothing is registered: no sensor listener, observer or receivers.
 */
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
    // The screen receiver is enqueued at most once per service. A null action or an unsupported
    // handler skips it.
    if (selectedAction?.target?.isSupported() == true &&
        !isScreenStateListenerRegistered
    ) {
        screenStateReceiver.register(this)
        isScreenStateListenerRegistered = true
    }

    val currentSelectedAction = tapTapActionSelector.currentAction
    currentSelectedAction?.updateAction()

    appUpdateReceiver.registerIfNeeded()
}

internal fun TapTapUpdateReceiver.registerIfNeeded() {
    // The receiver is registered only once. It is skipped while the secure setting equals 1; an
    // unset setting reads as 0, so it registers.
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
                // Package-added broadcasts carry a package: URI. Without this scheme the filter
                // matches none of them.
                addDataScheme("package")
            },
            null,
        )
        registered = true
    }
}
