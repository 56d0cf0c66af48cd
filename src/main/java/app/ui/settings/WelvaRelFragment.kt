/*
 * Drives two sub-switches, for alarms and calls, on a dual-toggle screen, with labels taken from
 * string resources. Each switch shows its stored preference only while getFeatureStatus reports
 * ENABLED. While the feature is off, each update unchecks its switch and writes false to the
 * preference. That overwrites the default of true, so after the feature is re-enabled the switch
 * shows false until the user turns it on.
 */
package app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SwitchingProvider
import app.device.Logger2 as Logger3
import app.feature.settings.ToggleState
import app.keys.LazyUtils
import app.lorlelin.WelvaRelFragment as DualToggleFragment
import app.ui.binding.DualToggleBinding
import app.features.FeatureKey
import app.preferences.PreferenceStore

class WelvaRelFragment : DualToggleFragment() {

    val dualBinding = LazyUtils.createLazy(SwitchingProvider(15, this))

    val log = Logger3(WelvaRelFragment::class.java, FeatureKey.PICKUP_TO_STOP_RINGING.logTag)

    /**
     * Casts the lazy binding on every read; a binding of another type throws ClassCastException.
     */
    val bindingValue: DualToggleBinding
        get() = dualBinding.value as DualToggleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        log.debug("ViewCreation - onCreateView - Creating LTS Configuration view.")
        super.onCreateView(inflater, container, savedInstanceState)
        return bindingValue.rootView
    }

    override fun setLabels() {
        log.debug("SetupSwitchGroups - Configuring switch groups for alarms and calls.")
        val firstInclude = bindingValue.firstScrollViewInclude
        firstInclude.subtitleView.setText(2131952037)
        firstInclude.infoTextView.setText(2131952036)

        val secondInclude = bindingValue.secondScrollViewInclude
        secondInclude.subtitleView.setText(2131952039)
        secondInclude.infoTextView.setText(2131952038)
    }

    override fun updateAlarmsSwitch() {
        if (getFeatureStatus() == ToggleState.ENABLED) {
            val switchView = bindingValue.firstScrollViewInclude.infoToggle
            // A preference that was never written reads as true, so the alarms switch starts
            // checked.
            val isAlarmsEnabled = PreferenceStore.getBoolean("lift_to_silence_alarms_preference", true)
            switchView.setChecked(isAlarmsEnabled)
        } else {
            val switchView = bindingValue.firstScrollViewInclude.infoToggle
            switchView.setChecked(false)
            PreferenceStore.putBoolean("lift_to_silence_alarms_preference", false)
        }
    }

    /**
     * Follows the same rule as updateAlarmsSwitch for the calls preference, but returns early when
     * the feature is enabled, so only the disabled path reaches the log line.
     */
    override fun updateCallsSwitch() {
        if (getFeatureStatus() == ToggleState.ENABLED) {
            val switchView = bindingValue.secondScrollViewInclude.infoToggle
            val isCallsEnabled = PreferenceStore.getBoolean("lift_to_silence_calls_preference", true)
            switchView.setChecked(isCallsEnabled)
            return
        }

        val switchView = bindingValue.secondScrollViewInclude.infoToggle
        switchView.setChecked(false)
        PreferenceStore.putBoolean("lift_to_silence_calls_preference", false)
        log.debug("SetupLtsCallsSwitch - Status: Disabled, Preference set to false")
    }
}
