/*
 * Settings screen with a single vibration toggle gated by the BelneTra feature. The feature
 * manager is fetched in onCreate, before onViewCreated and onResume read it through
 * getFeatureStatus, so those calls rely on that order. onViewCreated sets the switch from the
 * actions_foc_vibration preference, which counts as on when unset, and labels the row.
 * updateOptions then dims or restores the row, and runs again on every resume. onSwitchClicked
 * flips the switch and writes the new value back under the same key.
 */
package app.lorlelin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Switch
import androidx.annotation.LayoutRes
import app.actions.support.AppContextHelper
import app.feature.settings.ToggleState
import app.flash.BelneTraFeatureManager
import com.motorola.actions.R
import app.preferences.PreferenceStore

open class VibrationSettingsFragment : BaseSettingsFragment() {

    /**
     * lateinit, so any access before onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var belneTraFeatureManager: BelneTraFeatureManager

    var vibrationSwitch: Switch? = null
    var container: ViewGroup? = null

    override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    @LayoutRes
    override fun onFinishClicked(): Int = R.layout.settings

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        belneTraFeatureManager = AppContextHelper.getActionsApplication().appComponent.belneTraFeatureManagerProvider.get()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val logger = TagHolder.logger
        logger.debug("Loading default vibration settings - Initiated")
        container = view.findViewById(R.id.vibration_option_container)
        vibrationSwitch = container?.findViewById(R.id.toggle_switch)
        val isVibrationEnabled = PreferenceStore.getBoolean("actions_foc_vibration", true)
        vibrationSwitch?.isChecked = isVibrationEnabled
        setTextById(container, R.string.vibration_setting_title, R.id.title)
        setTextById(container, R.string.vibration_setting_subtitle, R.id.subtitle)
        logger.debug("VibrationSetting - Loaded - Enabled: $isVibrationEnabled")
        updateOptions(getFeatureStatus() == ToggleState.ENABLED)
    }

    final override fun onResume() {
        super.onResume()
        updateOptions(getFeatureStatus() == ToggleState.ENABLED)
    }

    open fun getFeatureStatus() = if (belneTraFeatureManager.isEnabled()) {
        ToggleState.ENABLED
    } else {
        ToggleState.DISABLED
    }

    /**
     * Only the container changes: with enabled false it is half transparent and not clickable, and
     * the switch keeps its value. This has no effect before onViewCreated.
     */
    fun updateOptions(enabled: Boolean) {
        TagHolder.logger.debug("UpdateOptions - Status: $enabled")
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
        TagHolder.logger.debug("onSwitchClicked")
        vibrationSwitch?.let { switch ->
            val checked = !switch.isChecked
            switch.isChecked = checked
            TagHolder.logger.debug("VibrationChange - Initiated - Checked: $checked")
            PreferenceStore.putBoolean("actions_foc_vibration", checked)
        }
    }
}
