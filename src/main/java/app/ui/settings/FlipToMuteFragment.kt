/*
 * Shows the flip-to-mute toggle as enabled only when both the feature manager and the global
 * vibration setting are on; if either one is off, for example vibration disabled, the state is
 * DISABLED.
 */
package app.ui.settings

import app.device.VibrationUtils
import app.feature.settings.ToggleState
import app.feature.state.VibrationSettings
import app.lorlelin.BaseSettingsFragment
import app.lorlelin.FlipToMuteFragment as FlipToMuteBaseFragment

class FlipToMuteFragment : FlipToMuteBaseFragment() {

    override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    override fun onFinishClicked(): Int {
        return 2131558546
    }

    override fun getFeatureStatus(): ToggleState {
        val vibrateEnabled = VibrationUtils.isVibrateEnabled()
        VibrationSettings.LOG.debug("Global vibration status: $vibrateEnabled")

        val baseEnabled = flipToMuteFeatureManager.isEnabled()
        val state = if (baseEnabled && vibrateEnabled) {
            ToggleState.ENABLED
        } else {
            ToggleState.DISABLED
        }

        return state
    }
}
