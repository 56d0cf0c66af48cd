/*
 * Settings screen for the vibration option of a feature run by BelneTraFeatureManager, stored
 * under "actions_foc_vibration", where a missing key reads as true. onCreate fetches the manager,
 * onViewCreated finds the vibration row, its switch and the footer and attaches listeners, and
 * onResume, which runs after both, dims or enables the row, shows the stored value on the switch
 * and warns when the device's vibration is off. A switch click flips the switch only while device
 * vibration is on and saves the new value through the companion, which writes only when the value
 * changes.
 */
package app.settings.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import app.actions.support.AppContextHelper
import app.device.VibrationUtils
import app.preferences.PreferenceStore as SettingsStorage
import app.feature.settings.ToggleState
import app.flash.BelneTraFeatureManager
import app.provider4.AppComponent
import app.lorlelin.BaseSettingsFragment
import jalnetor.ui.MultiClickListener
import app.lorlelin.ui.ToggleListener

import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.actions.R

class BelneTraVibrationFragment : BaseSettingsFragment() {
    /**
     * The view fields are filled in onViewCreated and stay null before it, which is why every use
     * goes through ?.
     */
    var vibrationGroup: ViewGroup? = null
    var footerGroup: ViewGroup? = null
    @JvmField
    var vibrationSwitch: MaterialSwitch? = null
    var vibrationOptionsView: ViewGroup? = null

    var footerTitle: TextView? = null
    var footerSubtitle: TextView? = null

    lateinit var belneTraFeatureManager: BelneTraFeatureManager

    /**
     * The manager is assigned here, so isBelneTraEnabled must not be called before onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        belneTraFeatureManager =
            (AppContextHelper.getActionsApplication().component as AppComponent)
                .belneTraFeatureManagerProvider.get() as BelneTraFeatureManager
    }

    override fun onResume() {
        super.onResume()
        FlashChopLogger.logger.debug("onResume")

        FlashChopLogger.logger.debug("need update options view ${isBelneTraEnabled()} - ${VibrationUtils.isVibrateEnabled()}")
        // The row is usable only when both the feature and the device's vibration are on;
        // otherwise it is drawn at half opacity and isClickable is cleared on the row itself, not
        // on the switch inside it.
        val shouldShowOptionsView = isBelneTraEnabled() && VibrationUtils.isVibrateEnabled()
        FlashChopLogger.logger.debug("Update Options: apply alpha and click to vibration screen: $shouldShowOptionsView")

        if (shouldShowOptionsView) {
            vibrationGroup?.let {
                it.alpha = 1.0f
                it.isClickable = true
            }
        } else {
            vibrationGroup?.let {
                it.alpha = 0.5f
                it.isClickable = false
            }
        }

        // check current vibration value to activate or not the switch
        FlashChopLogger.logger.debug("Updating view")
        // The switch is re-read from storage on every resume, so a value saved while the screen
        // was hidden shows up here.
        val isVibrationEnabled = SettingsStorage.getBoolean("actions_foc_vibration", true)
        vibrationSwitch?.isChecked = isVibrationEnabled

        setTextById(vibrationGroup, R.string.flash_on_chop_vibration_feature_title, R.id.title)
        setTextById(vibrationGroup, R.string.flash_on_chop_vibration_feature_description, R.id.description)

        FlashChopLogger.logger.debug("BelneTraService.isVibrationEnabled: $isVibrationEnabled")

        // Runs after the switch is updated, since the warning depends on its checked state.
        showVibrationWarning()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        FlashChopLogger.logger.debug("onViewCreated")

        FlashChopLogger.logger.debug("loading view")
        vibrationGroup = v.findViewById(R.id.vibration_pref_view)
        vibrationSwitch = vibrationGroup?.findViewById(R.id.switch_widget)
        vibrationOptionsView = vibrationGroup?.findViewById(R.id.relativeLayout_container)

        footerGroup = v.findViewById(R.id.footer)
        footerTitle = footerGroup?.findViewById(R.id.headerTitle)
        footerSubtitle = footerGroup?.findViewById(R.id.headerDescription)

        FlashChopLogger.logger.debug("configure listeners to screen")
        // Row, footer subtitle and footer title each get a VibrationClickListener of a different
        // kind (0, 1, 2); the switch gets both a click listener and a checked-change listener.
        vibrationOptionsView?.setOnClickListener(
            VibrationClickListener(this@BelneTraVibrationFragment, 0)
        )
        vibrationSwitch?.let { switchView ->
            switchView.setOnClickListener(MultiClickListener(this@BelneTraVibrationFragment, 6, switchView))
            switchView.setOnCheckedChangeListener(ToggleListener(this@BelneTraVibrationFragment, 1, switchView))
        }

        footerSubtitle?.setOnClickListener(
            VibrationClickListener(this@BelneTraVibrationFragment, 1)
        )
        footerTitle?.setOnClickListener(
            VibrationClickListener(this@BelneTraVibrationFragment, 2)
        )
    }

    /**
     * Mapping to ToggleState and comparing back yields the same value as
     * belneTraFeatureManager.isEnabled().
     */
    fun isBelneTraEnabled(): Boolean =
        (if (belneTraFeatureManager.isEnabled()) ToggleState.ENABLED else ToggleState.DISABLED) == ToggleState.ENABLED

    fun showVibrationWarning() {
        FlashChopLogger.logger.debug("GlobalVibrationEnabled : ${VibrationUtils.isVibrateEnabled()}")
        // Example: switch checked and device vibration off → toast; switch unchecked, or vibration
        // on → nothing. The ?. == true treats a missing switch as unchecked.
        if (vibrationSwitch?.isChecked == true && !VibrationUtils.isVibrateEnabled())
            Toast.makeText(requireContext(), R.string.device_vibration_is_off, Toast.LENGTH_LONG).show()
    }

    override fun getDefaultTitleResId(): Int = 2131951971

    override fun onSwitchClicked(v: View?) {
        FlashChopLogger.logger.debug("can change the vibrationSwitch? " + VibrationUtils.isVibrateEnabled())

        // While device vibration is off the click does nothing: the switch keeps its state and no
        // warning is shown.
        if (VibrationUtils.isVibrateEnabled()) {
            vibrationSwitch?.let {
                val newValue = !it.isChecked
                it.isChecked = newValue

                setVibrationEnabled(newValue)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}

    override fun getInteractionListener(): BaseSettingsFragment = this

    override fun onFinishClicked(): Int = 2131558545

    companion object {
        fun setVibrationEnabled(isEnabled: Boolean) {
            // Writes only when the value differs from what is read back. Example: key absent and
            // isEnabled true → the read gives true, nothing is written and the key stays absent;
            // isEnabled false → false is written.
            if (isEnabled != SettingsStorage.getBoolean("actions_foc_vibration", true)) {
                FlashChopLogger.logger.debug("Change -> BelneTraService.isVibrationEnabled = $isEnabled")
                SettingsStorage.putBoolean("actions_foc_vibration", isEnabled)
            }
        }

        /** The switch's choice, as its click listener (MultiClickListener kind 6) saves it. */
        @JvmStatic
        fun saveVibrationEnabled(isEnabled: Boolean) = setVibrationEnabled(isEnabled)
    }

    /** Whether the vibration choice applies: flash on chop is on. */
    fun isFeatureAvailable(): Boolean = isBelneTraEnabled()

    /** After the switch is clicked: the switch shows the stored choice and the warning follows it. */
    fun refreshUi() {
        // Before onViewCreated the switch is null, so only the warning check runs and it finds no
        // checked switch.
        vibrationSwitch?.isChecked = SettingsStorage.getBoolean("actions_foc_vibration", true)
        showVibrationWarning()
    }
}
