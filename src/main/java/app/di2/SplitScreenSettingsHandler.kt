/*
 * Drives the split screen switch. Enabling first requests a dialog, then either starts the
 * tutorial or turns the feature on. Writes go through splitScreenSettingsUpdater whether or not a
 * handler is attached; only the UI events need one. createDialog supplies no dialog.
 */
package app.di2

import android.content.Context
import androidx.appcompat.app.AlertDialog as AlertDialogBase
import callback.ValueCallback
import app.device.Logger2 as Logger
import app.feature2.FeatureDialogEvent
import app.feature2.FeatureStatus
import app.feature2.FeatureToggleEvent
import app.preferences.PreferenceStore
import handlers.DialogProvider
import handlers.HandlerEventListener as SettingsCallbackHandler
import handlers.TutorialHandler as SettingsEventListener
import handlers.FeatureHandler as SettingsHandler
import app.splitscreen.SplitScreenFeatureManager
import app.splitscreen.SplitScreenToggleHandler

class SplitScreenSettingsHandler(
    private val splitScreenFeatureManager: SplitScreenFeatureManager,
    private val splitScreenSettingsUpdater: SplitScreenToggleHandler
) : SettingsHandler,DialogProvider, SettingsEventListener {

    private var handler: SettingsCallbackHandler? = null

    override fun setCallbackHandler(callbackHandler: SettingsCallbackHandler) {
        handler = callbackHandler
    }

    override fun getStatus(): FeatureStatus {
        return if (splitScreenFeatureManager.isEnabled()) FeatureStatus.ENABLED else FeatureStatus.DISABLED
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            // SHOW_DIALOG is sent on every enable, before either branch below.
            handler?.updateState(FeatureDialogEvent.SHOW_DIALOG)

        // Until the split_screen_tutorial_shown preference is true, enabling shows the tutorial
        // and leaves the setting untouched.
        if(!PreferenceStore.getBoolean("split_screen_tutorial_shown", false)){
                logger.debug("start tutorial")
                handler?.updateState(FeatureDialogEvent.SHOW_TUTORIAL)
            } else if (!splitScreenFeatureManager.isEnabled()) {
                logger.debug("toggle Feature to true")
                splitScreenSettingsUpdater.setEnabled("s", true)
                handler?.updateState(FeatureToggleEvent(true))
            }
        } else {
            // Disabling skips the dialog and tutorial and writes false directly.
            logger.debug("toggle Feature to false")
            splitScreenSettingsUpdater.setEnabled("s", false)
            handler?.updateState(FeatureToggleEvent(false))
        }
    }

    override fun onDestroy() {
        handler = null
    }

    /**
     * Always returns null, so no dialog is built here.
     */
    override fun createDialog(confirmCallback: ValueCallback<Any>, cancelCallback: ValueCallback<Any>, context: Context): AlertDialogBase? {
        return null
    }

    companion object {
        private val logger = Logger(SplitScreenSettingsHandler::class.java, "")

        /** The same logger under the name the detail screen reads. */
        val LOG = logger
    }
}
