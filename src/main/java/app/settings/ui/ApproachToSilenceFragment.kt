/*
 * Shows two Approach to Silence switches, one labelled for calls and alarms and one for alarms,
 * and keeps each in a stored preference ("ats_c_p" and "ats_a_p"). The feature's dependencies come
 * from the application component when the fragment is constructed. onViewCreated labels both rows,
 * wires their click listeners and restores the switches from storage, forcing both off and storing
 * false while the feature is disabled. A switch click flips the switch, stores the new value for
 * the matching row, then calls updateAtsSettings, which turns the feature on when either stored
 * preference is on and the feature is off.
 */
package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.actions.support.AppContextHelper
import app.preferences.PreferenceStore as SettingsStorage
import app.feature.settings.ToggleState
import app.features.approachtosilence.ApproachToSilenceAction
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import app.provider4.AppComponent
import app.lorlelin.BaseSettingsFragment
import app.binding.SwitchingProvider
import app.ui.binding.ScrollToggleBinding

import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.actions.R

class ApproachToSilenceFragment : BaseSettingsFragment() {

    // --- Binding ---
    val binding by lazy { SwitchingProvider(22, this).invoke() as ScrollToggleBinding }

    // --- Dependencies ---
    lateinit var atsSettingsUpdater: ApproachToSilenceAction

    lateinit var atsFeatureManager: ApproachToSilenceFeatureManager

    /**
     * Runs at construction, before any lifecycle callback, so the application and its component
     * must already exist when the fragment is instantiated; both providers are read once and kept
     * for the fragment's lifetime.
     */
    init {
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        atsSettingsUpdater = component.atsSettingsUpdaterProvider.get() as ApproachToSilenceAction
        atsFeatureManager = component.atsFeatureManagerProvider.get() as ApproachToSilenceFeatureManager
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is ignored; the lazily built binding's root is what this
        // fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // secondInclude is the row titled for calls and alarms and gets listener kind 0;
        // firstInclude below is the alarms row with kind 1.
        binding.secondInclude.also { b ->
            (b.firstView as TextView).setText(R.string.feature_title_calls_alarms)
            (b.thirdView as TextView).setText(R.string.ats_access_calls_access_alarms_description_clean)

            (b.fourthView as ConstraintLayout).setOnClickListener(
                SilenceToggleListener(b, this@ApproachToSilenceFragment, 0)
            )
        }

        binding.firstInclude.also { b ->
            (b.firstView as TextView).setText(R.string.feature_title_alarms)
            (b.thirdView as TextView).setText(R.string.approach_to_silence_alarms_description)

            (b.fourthView as ConstraintLayout).setOnClickListener(
                SilenceToggleListener(b, this@ApproachToSilenceFragment, 1)
            )
        }

        // --- Restore Custom Switch States (Specific to Silence Gestures) ---
        if (getAtsState() == ToggleState.ENABLED) {
            (binding.secondInclude.secondView as MaterialSwitch).isChecked = SettingsStorage.getBoolean("ats_c_p", true)
        } else {
            (binding.secondInclude.secondView as MaterialSwitch).isChecked = false
            // While the feature is off, the stored calls choice is overwritten with false, so a
            // later read with the feature on returns false rather than the default true.
            SettingsStorage.putBoolean("ats_c_p", false)
        }

        if (getAtsState() == ToggleState.ENABLED) {
            (binding.firstInclude.secondView as MaterialSwitch).isChecked = SettingsStorage.getBoolean("ats_a_p", true)
        } else {
            (binding.firstInclude.secondView as MaterialSwitch).isChecked = false
            SettingsStorage.putBoolean("ats_a_p", false)
        }
    }

    override fun getInteractionListener(): BaseSettingsFragment = this

    override fun onFinishClicked(): Int = 2131558540

    // --- Helper Methods ---
    fun getAtsState(): ToggleState =
        if (atsFeatureManager.isEnabled()) ToggleState.ENABLED else ToggleState.DISABLED

    /**
     * Only ever turns the feature on, never off, and a missing key reads as true. Example: alarms
     * stored true, calls false, feature disabled → (false || true) && true → setEnabled("d",
     * true). With both stored false, or the feature already enabled, nothing is called.
     */
    fun updateAtsSettings() {
        val alarmsEnabled = SettingsStorage.getBoolean("ats_a_p", true)
        if (
            (SettingsStorage.getBoolean("ats_c_p", true) || alarmsEnabled) &&
            getAtsState() == ToggleState.DISABLED
        ) {
            atsSettingsUpdater.setEnabled("d", true)
        }
    }

    // --- Listeners ---
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}

    override fun onSwitchClicked(v: View?) {
        SilenceSettingsLogger.logger.debug("onSwitchClicked")
        // A null view is ignored. The switch_widget inside the clicked view must exist, since the
        // !! throws otherwise, and it is flipped before its state is stored.
        v?.let { view ->
            val switchView = view.findViewById<Switch>(R.id.switch_widget)!!.also {
                it.isChecked = !it.isChecked
            }
            // findViewById also matches the view itself, so these lookups are non-null when the
            // clicked view is that row or contains it; the id comparison below then picks the row
            // that was clicked. A click matching neither row flips the switch without storing
            // anything.
            val alarmsGroup = view.findViewById<RelativeLayout>(R.id.first_optional_third)
            val callsGroup = view.findViewById<RelativeLayout>(R.id.second_optional_third)
            val clickedId = view.id

            when {
                alarmsGroup != null && clickedId == alarmsGroup.id -> {
                    SilenceSettingsLogger.logger.debug("Approach to Silence alarms toggle changed: ${switchView.isChecked}")
                    SettingsStorage.putBoolean("ats_a_p", switchView.isChecked)
                    updateAtsSettings()
                }
                callsGroup != null && clickedId == callsGroup.id -> {
                    SilenceSettingsLogger.logger.debug("Approach to Silence calls toggle changed: ${switchView.isChecked}")
                    SettingsStorage.putBoolean("ats_c_p", switchView.isChecked)
                    updateAtsSettings()
                }
            }
        }
    }
}
