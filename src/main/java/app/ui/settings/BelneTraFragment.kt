/*
 * Shows the toggle as enabled only when both the feature manager and the global vibration setting
 * are on; for example, an enabled feature with vibration off reads DISABLED.
 */
package app.ui.settings

import app.actions.listeners.BelneTraLog
import app.device.VibrationUtils
import app.feature.settings.ToggleState
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.VibrationSettingsFragment

class BelneTraFragment : VibrationSettingsFragment() {

    override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    override fun onFinishClicked(): Int {
        return 2131558544
    }

    override fun getFeatureStatus(): ToggleState {
        val vibrateEnabled = VibrationUtils.isVibrateEnabled()
        BelneTraLog.logger.debug("Global vibration status: $vibrateEnabled")

        val baseEnabled = belneTraFeatureManager.isEnabled()
        val state = if (baseEnabled && vibrateEnabled) ToggleState.ENABLED else ToggleState.DISABLED

        return state
    }
}
