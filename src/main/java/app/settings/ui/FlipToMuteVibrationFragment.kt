/*
 * Settings screen for the vibration option of flip to mute, read through VibrationSettings and
 * written under the "actions_ftm_vibration" key. The feature manager is fetched from the
 * application component at construction. onViewCreated sets up, in order, the feature settings
 * button, the vibration row with its switch, and the footer; onResume then enables or dims the row
 * from the feature state and the device's vibration setting. A switch click flips and saves the
 * value only while device vibration is on; otherwise it falls back to the warning toast.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import app.actions.support.AppContextHelper
import app.device.VibrationUtils
import app.preferences.PreferenceStore as SettingsStorage
import app.feature.settings.ToggleState
import app.feature.state.FlipToMuteFeature
import app.feature.state.VibrationSettings
import app.provider4.AppComponent
import app.lorlelin.BaseSettingsFragment
import jalnetor.ui.MultiClickListener
import app.lorlelin.ui.ToggleListener

import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.actions.R

class FlipToMuteVibrationFragment : BaseSettingsFragment() {

    // --- Views ---
    var vibrationGroup: ViewGroup? = null
    /**
     * The view fields are assigned during onViewCreated and stay null before it, hence the ?. on
     * every use.
     */
    @JvmField
    var vibrationSwitch: MaterialSwitch? = null
    var footerGroup: ViewGroup? = null
    var footerTitle: TextView? = null
    var footerSubtitle: TextView? = null
    var settingsButton: ConstraintLayout? = null

    // --- Dependencies ---
    lateinit var flipToMuteFeatureManager: FlipToMuteFeature

    /**
     * Runs at construction, so the application component must be ready before the fragment is
     * instantiated; the manager is read once and kept.
     */
    init {
        flipToMuteFeatureManager =
            (AppContextHelper.getActionsApplication().component as AppComponent)
                .flipToMuteFeatureManagerProvider.get() as FlipToMuteFeature
    }

    // --- Lifecycle & UI Updates ---
    override fun onResume() {
        super.onResume()
        // Example: feature enabled but device vibration off → false, so the row is dimmed to 0.5
        // and the switch disabled even though the feature is on.
        val isEnabled = getFlipToMuteStatus() == ToggleState.ENABLED && VibrationUtils.isVibrateEnabled()

        FlipToDndLogger.logger.debug("UpdateOptions - Action - Updating options, status: $isEnabled")

        vibrationGroup?.apply {
            alpha = if (isEnabled) 1f else 0.5f
            isClickable = isEnabled
            // Sits inside apply on the row, so the switch is only enabled or disabled when the row
            // itself was found.
            vibrationSwitch?.isEnabled = isEnabled
        }

        showVibrationWarning()

        FlipToDndLogger.logger.debug("OnResume - Action - Resumed fragment and updated options")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: setupFooter replaces the row's click listener set in setupVibrationGroup,
        // since a view keeps only its last OnClickListener.
        setupSettingsButton(view)
        setupVibrationGroup(view)
        setupFooter(view)
        FlipToDndLogger.logger.debug("OnViewCreated - Outcome - View created and settings initialized")
    }

    override fun getInteractionListener(): BaseSettingsFragment = this

    override fun onFinishClicked(): Int = 2131558547

    // --- Setup Helpers ---
    private fun setupSettingsButton(view: View) {
        settingsButton = view.findViewById(R.id.disableFlipToMuteFragment)
        val isSettingsEnabled = true

        FlipToDndLogger.logger.debug("SetupSettingsButton - Action - Setting up settings button, enabled: $isSettingsEnabled")

        val title = settingsButton?.findViewById<TextView>(R.id.disableFlipToMuteTitle)
        val desc = settingsButton?.findViewById<TextView>(R.id.disableFlipToMuteDescription)
        title?.setText(R.string.flip_to_dnd_feature_settings_title)
        desc?.setText(R.string.flip_to_dnd_feature_settings_description)

        // The feature state is read once here and onResume does not revisit the button, so it
        // reflects the state at view creation.
        if (getFlipToMuteStatus() == ToggleState.ENABLED) {
            settingsButton?.let {
                it.isEnabled = true
                it.alpha = 1f
                it.setOnClickListener(DndClickListener(this, 3))
            }
        } else {
            settingsButton?.let {
                it.isEnabled = false
                it.alpha = 0.5f
                // Clearing the listener along with isEnabled = false leaves taps on the button
                // with no handler.
                it.setOnClickListener(null)
            }
        }
    }

    private fun setupVibrationGroup(view: View) {
        FlipToDndLogger.logger.debug("Loading default vibration settings...")
        vibrationGroup = view.findViewById(R.id.vibration_pref_view)

        vibrationSwitch = vibrationGroup?.findViewById(R.id.switch_widget)
        vibrationGroup?.setOnClickListener(DndClickListener(this, 4))

        // The initial switch state comes from VibrationSettings, while setVibrationEnabled writes
        // the preference key directly.
        val isEnabled = VibrationSettings.isVibrationEnabled()
        vibrationSwitch?.isChecked = isEnabled

        vibrationGroup?.findViewById<TextView>(R.id.title)?.setText(R.string.vibration_option_title)
        vibrationGroup?.findViewById<TextView>(R.id.description)?.setText(R.string.vibration_option_description)

        FlipToDndLogger.logger.debug("LoadVibrationSetting - Outcome - Loaded vibration settings, enabled: $isEnabled")
    }

    private fun setupFooter(view: View) {
        footerGroup = view.findViewById(R.id.footer)
        footerTitle = footerGroup?.findViewById(R.id.headerTitle)
        footerSubtitle = footerGroup?.findViewById(R.id.headerDescription)

        // Replaces the DndClickListener of kind 4 attached in setupVibrationGroup with kind 0.
        vibrationGroup?.setOnClickListener(DndClickListener(this, 0))
        vibrationSwitch?.let { switchView ->
            switchView.setOnClickListener(MultiClickListener(this@FlipToMuteVibrationFragment, 7, switchView))
            switchView.setOnCheckedChangeListener(
                ToggleListener(
                    this@FlipToMuteVibrationFragment,
                    2,
                    switchView
                )
            )
        }
        footerSubtitle?.setOnClickListener(DndClickListener(this, 1))
        footerTitle?.setOnClickListener(DndClickListener(this, 2))
    }

    fun getFlipToMuteStatus() : ToggleState =
        if (flipToMuteFeatureManager.isEnabled()) ToggleState.ENABLED else ToggleState.DISABLED

    // --- Logic ---
    fun showVibrationWarning() {
        FlipToDndLogger.logger.debug("GlobalVibrationEnabled: ${VibrationUtils.isVibrateEnabled()}")
        // Toasts only when the switch is checked and device vibration is off; a missing switch
        // counts as unchecked.
        if (vibrationSwitch?.isChecked == true && !VibrationUtils.isVibrateEnabled()) {
            Toast.makeText(requireContext(), R.string.device_vibration_is_off, Toast.LENGTH_LONG).show()
        }
    }

    // --- Listeners ---
    override fun onSwitchClicked(v: View?) {
        FlipToDndLogger.logger.debug("OnSwitchClicked - Action - Switch clicked")
        // Example: device vibration off and switch unchecked → the else branch runs, but
        // showVibrationWarning finds the switch unchecked and shows nothing; with the switch
        // checked the toast appears.
        if (VibrationUtils.isVibrateEnabled()) {
            vibrationSwitch?.let {
                val newValue = !it.isChecked
                it.isChecked = newValue
                setVibrationEnabled(newValue)
            }
        } else {
            showVibrationWarning()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}

    companion object {
        /**
         * Writes on every call, even when the value is unchanged, and logs through both loggers
         * first.
         */
        fun setVibrationEnabled(newValue: Boolean) {
            FlipToDndLogger.logger.debug("OnVibrationChange - Action - Changing vibration to: $newValue")
            VibrationSettings.LOG.debug("SetVibration - Action - Set vibration enabled to: $newValue")

            SettingsStorage.putBoolean("actions_ftm_vibration", newValue)
        }

        /** The switch's choice, as its click listener (MultiClickListener kind 7) saves it. */
        @JvmStatic
        fun saveVibrationEnabled(newValue: Boolean) = setVibrationEnabled(newValue)
    }

    /** The flip to mute state the vibration choice depends on. */
    fun getFeatureState(): ToggleState = getFlipToMuteStatus()

    /** After the switch is clicked: the switch shows the stored choice and the warning follows it. */
    fun refreshUi() {
        // Reads through VibrationSettings rather than the key directly; before onViewCreated the
        // switch is null and the warning check finds nothing checked.
        vibrationSwitch?.isChecked = VibrationSettings.isVibrationEnabled()
        showVibrationWarning()
    }
}
