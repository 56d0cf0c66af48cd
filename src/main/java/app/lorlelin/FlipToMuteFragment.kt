/*
 * Settings screen for flip to mute, with a settings button row and a vibration toggle row.
 * onViewCreated labels both rows, enables the button and attaches its ClickListener only while the
 * feature is on, and sets the vibration switch from VibrationSettings. updateOptions dims or
 * restores the vibration row according to getFeatureStatus. It runs again in onResume so the row
 * follows feature changes made elsewhere. onSwitchClicked flips the vibration switch and stores
 * the new value in PreferenceStore.
 */
package app.lorlelin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Switch
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.actions.support.AppContextHelper
import app.feature.settings.ToggleState
import app.feature.state.FlipToMuteFeature
import app.feature.state.VibrationSettings
import app.ui.insets.ClickListener
import com.motorola.actions.R
import app.preferences.PreferenceStore

open class FlipToMuteFragment : BaseSettingsFragment() {

    val flipToMuteFeatureManager: FlipToMuteFeature = AppContextHelper.getActionsApplication().appComponent.flipToMuteFeatureProvider.get()

    var vibrationSwitch: Switch? = null
    var container: ViewGroup? = null
    var settingsButton: ConstraintLayout? = null

    override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    @LayoutRes
    override fun onFinishClicked(): Int = R.layout.flip_to_mute_settings

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingsButton = view.findViewById(R.id.settings)
        val logger = FlashlightCameraState.logger
        logger.debug("SetupSettingsButton - Action - Setting up settings button, enabled: true")
        settingsButton?.apply {
            setTextById(this, R.string.lift_settings, R.id.left_text)
            setTextById(this, R.string.settings_explicit_opt_in_unavailable_dialog_button, R.id.right_text)
        }
        // The button's state is decided only here, not in onResume, so it keeps the state it had
        // when the view was created.
        val featureStatus = if (flipToMuteFeatureManager.isEnabled()) {
            ToggleState.ENABLED
        } else {
            ToggleState.DISABLED
        }
        if (featureStatus == ToggleState.ENABLED) {
            settingsButton?.apply {
                isEnabled = true
                alpha = 1f
                setOnClickListener(ClickListener(10, this@FlipToMuteFragment))
            }
        } else {
            // Disabled, dimmed and given no click listener, so the button does nothing while the
            // feature is off.
            settingsButton?.apply {
                isEnabled = false
                alpha = 0.5f
                setOnClickListener(null)
            }
        }
        logger.debug("Loading default vibration settings...")
        container = view.findViewById(R.id.vibration_option_container)
        vibrationSwitch = container?.findViewById(R.id.toggle_switch)
        val isVibrationEnabled = VibrationSettings.isVibrationEnabled()
        vibrationSwitch?.isChecked = isVibrationEnabled
        setTextById(container, R.string.vibration_setting_title_ftm, R.id.title)
        setTextById(container, R.string.vibration_setting_subtitle_ftm, R.id.subtitle)
        logger.debug("LoadVibrationSetting - Outcome - Loaded vibration settings, enabled: $isVibrationEnabled")
        // This runs after the switch is set, so an off feature leaves the switch showing its
        // stored value while the row is dimmed and not clickable.
        updateOptions(getFeatureStatus() == ToggleState.ENABLED)
        logger.debug("OnViewCreated - Outcome - View created and settings initialized")
    }

    final override fun onResume() {
        super.onResume()
        updateOptions(getFeatureStatus() == ToggleState.ENABLED)
        FlashlightCameraState.logger.debug("OnResume - Action - Resumed fragment and updated options")
    }

    /**
     * open, so a subclass can change which status gates the vibration row; both onViewCreated and
     * onResume go through it.
     */
    open fun getFeatureStatus() = if (flipToMuteFeatureManager.isEnabled()) {
        ToggleState.ENABLED
    } else {
        ToggleState.DISABLED
    }

    /**
     * true gives the container full opacity and clicks, false gives half opacity and no clicks.
     * This has no effect before onViewCreated has set container.
     */
    fun updateOptions(enabled: Boolean) {
        FlashlightCameraState.logger.debug("UpdateOptions - Action - Updating options, status: $enabled")
        if (enabled) {
            container?.let {
                it.alpha = 1f
                it.isClickable = true
            }
        } else {
            container?.let {
                it.alpha = 0.5f
                it.isClickable = false
            }
        }
    }

    final override fun onItemClick(
        parent: AdapterView<*>?, view: View, position: Int, id: Long
    ) {
        // no-op
    }

    override fun onSwitchClicked(rootView: View?) {
        FlashlightCameraState.logger.debug("OnSwitchClicked - Action - Switch clicked")
        vibrationSwitch?.let { switch ->
            val checked = !switch.isChecked
            switch.isChecked = checked
            FlashlightCameraState.logger.debug("OnVibrationChange - Action - Changing vibration to: $checked")
            VibrationSettings.LOG.debug("SetVibration - Action - Set vibration enabled to: $checked")
            PreferenceStore.putBoolean("actions_ftm_vibration", checked)
        }
    }
}
