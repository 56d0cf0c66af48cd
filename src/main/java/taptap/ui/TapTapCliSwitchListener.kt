/*
 * Stores each new checked state of a toggle under the CLI tap-availability preference key, logging
 * the value first.
 */
package taptap.ui

import android.widget.CompoundButton
import app.device.ActionsRegistry
import logging.LogFormatter
import app.preferences.PreferenceStore

class TapTapCliSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        LogFormatter.logValue("New value for isTapTapAvailableOnCLI: ", isChecked, ActionsRegistry.logger)
        PreferenceStore.setBoolean("actions_taptap_available_on_cli", isChecked)
    }
}
