package app.taptap3

import android.content.Intent
import android.content.IntentFilter
import app.actions.support.AppContextHelper
import common.UiUtils
import app.compat.registerReceiverWithPermission
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.features.taptap.TapTapService
import com.motorola.android.provider.MotorolaSettings

/**
 * When the feature is disabled, nothing is registered: no sensor listener, observer or receivers.
 */
internal suspend fun TapTapService.runStartup() {
    if (!tapTapFeatureManager.isEnabled()) {
        return
    }

    with(tapTapActionSelector) {
        initSelectedAction()
    }

    registerSensorListener()
    cliObserver.addObserver(this)

    val selectedAction = tapTapActionSelector.getCurrentAction()
    // The screen receiver is enqueued at most once per service. A null action or an unsupported
    // handler skips it.
    if (selectedAction?.handler?.isSupported == true &&
        !screenReceiverRegistered
    ) {
        screenStateReceiver.enqueue(this)
        screenReceiverRegistered = true
    }

    val currentSelectedAction = tapTapActionSelector.getCurrentAction()
    currentSelectedAction?.refresh()

    appUpdateReceiver.registerIfNeeded()
}

internal fun AppUpdateReceiver.registerIfNeeded() {
    // The receiver is registered only once. It is skipped while the secure setting equals 1; an
    // unset setting reads as 0, so it registers.
    if (!registered &&
        MotorolaSettings.Secure.getInt(
            UiUtils.getResolverProvider().contentResolver,
            "eldin_tap_tap_default",
            0,
        ) != 1
    ) {
        AppUpdateLog.logger.debug("Registering app update receiver")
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
