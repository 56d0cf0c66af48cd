/*
 * Settings screen for the lift-to-bypass-lock-screen option. onViewCreated fills the row's and the
 * toggle's labels, sets the switch from the stored setting, and dims the toggle container when the
 * MiteTia feature is off. onResume reads the stored value again, so the switch matches changes
 * made while the screen was away. onSwitchClicked flips the switch and writes the new value to the
 * Motorola secure settings. The feature manager is fetched from the application component when the
 * fragment is constructed.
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
import mitetia.MiteTiaFeature
import com.motorola.actions.R
import com.motorola.android.provider.MotorolaSettings
import app.lorlelin.ViewClickListener as RowClickListener
import common.MotorolaSettingsManager as BypassLockScreenSettings

open class BypassLockScreenFragment : BaseSettingsFragment() {

    var container: ViewGroup? = null
    var bypassSwitch: Switch? = null
    var bypassRow: ConstraintLayout? = null
    val miteTiaFeatureManager: MiteTiaFeature =
        AppContextHelper.getActionsApplication().appComponent.miteTiaFeatureManagerProvider.get()

    final override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    @LayoutRes
    final override fun onFinishClicked(): Int = R.layout.lift_to_bypass_lock_screen_settings

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bypassRow = view.findViewById(R.id.bypass_description_container)
        bypassRow?.apply {
            setTextById(this, R.string.action_lift_to_unlock_title_summary, R.id.left_text)
            setOnClickListener(RowClickListener(0))
        }

        val logger = MiteTiaLogger.logger
        logger.debug("ViewSetup - LoadBypassSetting - Loading bypass settings")
        // container is the row holding the toggle switch, title and subtitle. The switch and both
        // labels are looked up inside it, so each stays null or unset if the row is missing.
        container = view.findViewById(2131361954)
        bypassSwitch = container?.findViewById(R.id.toggle_switch)

        bypassSwitch?.isChecked = BypassLockScreenSettings.isByPassLockScreenEnabled()
        setTextById(container, R.string.lift_to_unlock_setting_title, R.id.title)
        setTextById(container, R.string.lift_to_unlock_setting_summary, R.id.subtitle)

        // The feature state, not the stored toggle value, decides whether the row can be used.
        // With the feature off, the row is drawn at half opacity and made non-clickable, while the
        // switch still shows the stored value.
        val isFeatureEnabled = if (miteTiaFeatureManager.isEnabled()) {
            ToggleState.ENABLED
        } else {
            ToggleState.DISABLED
        }
        if (isFeatureEnabled == ToggleState.ENABLED) {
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

        logger.debug("ViewSetup - Completed - View created and options updated")
    }

    final override fun onResume() {
        super.onResume()
        bypassSwitch?.isChecked = BypassLockScreenSettings.isByPassLockScreenEnabled()
    }

    final override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        //no-op
    }

    override fun onSwitchClicked(rootView: View?) {
        val logger = MiteTiaLogger.logger
        logger.debug("UserInteraction - SwitchClicked - Attempting to toggle setting")
        bypassSwitch?.let {
            // The new value is the inverse of what the switch shows, so the stored setting follows
            // the on-screen state, and nothing is written when there is no switch. Stored as 1 for
            // on and 0 for off, e.g. a switch showing off becomes on and writes 1.
            val new = !it.isChecked
            it.isChecked = new
            BypassLockScreenSettings.LOG.debug("setByPassLockScreenEnabled: status = $new")
            MotorolaSettings.Secure.putInt(
                requireContext().contentResolver,
                "property_by_pass_lock_screen",
                if (new) 1 else 0
            )
            logger.debug("SettingChange - BypassSwitch - New status: $new")
        }
    }
}
