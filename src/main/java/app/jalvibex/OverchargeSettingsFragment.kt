/*
 * Preference screen for the persistent overcharge mode, stored in a device-protected
 * shared-preferences file. onCreatePreferences inflates the layout and keeps references to the
 * switch and two information rows. onResume then syncs the switch with JalviBexManager and a
 * global setting, which decide whether the switch is enabled and which information row is visible.
 * A preference listener is registered while the view exists, and a shared StateFlow is collected
 * for the fragment's lifetime.
 */
package app.jalvibex

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog as AlertDialogBase
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.motorola.android.provider.MotorolaSettings
import app.device.DeviceProperties
import app.device.SystemUtils2
import flags.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.actions.listeners.PreferenceChangeListener
import logging.LogFormatter
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import app.preferences.PreferenceStore
import app.actions.support.AppContextHelper

class OverchargeSettingsFragment : PreferenceFragmentCompat() {

    /**
     * These stay null until onCreatePreferences runs, or if the key is missing from the XML, so
     * every access uses safe calls.
     */
    var valbeVexPreference: SwitchPreference? = null
    var hibernationInformation: Preference? = null
    var disabledInformation: Preference? = null
    lateinit var featureConflictDialog: AlertDialogBase
    private val valbeVexRepository: JalviBexManager
    override fun onPause() {
        super.onPause()
        // isInitialized guards the lateinit dialog, which may never have been created; reading it
        // unset would throw.
        if (::featureConflictDialog.isInitialized && featureConflictDialog.isShowing) {
            featureConflictDialog.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Order matters: updateToggleVisibility may re-enable the switch, and the hibernation
        // check runs after it so that a hibernating state still leaves the switch disabled.
        valbeVexPreference?.isChecked = getValbeVexRepository().isPersistentModeEnabled()
        updateToggleVisibility()
        if (getValbeVexRepository().isPersistentModeHibernationEnabled()) {
            valbeVexPreference?.isEnabled = false
            hibernationInformation?.isVisible = true
        } else {
            hibernationInformation?.isVisible = false
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val context = context
        if (context != null) {
            view.setBackgroundColor(
                ContextCompat.getColor(context, if (SystemUtils2.isVersion5()) 2131100066 else 2131099684)
            )
        }
        // The listener is registered here and removed in onDestroyView, so it lives exactly as
        // long as the view.
        PreferenceStore.registerListener(conflictRefreshListener)
    }

    override fun onDestroyView() {
        PreferenceStore.unregisterListener(conflictRefreshListener)
        super.onDestroyView()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val manager = preferenceManager
        // The storage name and device-protected mode are set before the XML is inflated, so every
        // preference reads and writes that file.
        manager.sharedPreferencesName = "com.motorola.actions_preferences_backup"
        manager.setStorageDeviceProtected()
        addPreferencesFromResource(if (SystemUtils2.isVersion5()) 2132148253 else 2132148252)
        val switchPreference = preferenceManager.findPreference<SwitchPreference>("smart_battery_persistent_mode_enabled")
        if (switchPreference != null) {
            if (DeviceProperties.isAlternateVariant()) {
                val string = getString(2131952453)
                // The title is reassigned, and the preference redrawn, only when it differs.
                if (!TextUtils.equals(string, switchPreference.title)) {
                    switchPreference.title = string
                }
            }
        }

        valbeVexPreference = switchPreference

        disabledInformation = preferenceManager.findPreference<Preference>("disabled_information")
        val switchPreference2 =
            preferenceManager.findPreference<Preference>("overcharge_protection_title")
        if (switchPreference2 != null && FeatureFlags.isOverchargeDeviceSupported()) {
            switchPreference2.title = getString(2131951962)
        }
        hibernationInformation = preferenceManager.findPreference<Preference>("hibernation_information")
    }

    fun getValbeVexRepository(): JalviBexManager {
        return valbeVexRepository
    }

    fun updateToggleVisibility() {
        val LOG = "OverchargeProtection - currentOverchargeProtectionPolicy = "
        // Reads the global policy, with 3 as the default when the setting is unset. Example: 3
        // enables the switch and hides disabledInformation; 0 or any other value disables the
        // switch and shows it.
        val policy = MotorolaSettings.Global.getInt(AppContextHelper.getActionsApplication().contentResolver, "overcharge_protection_control", 3)
        LogFormatter.logValue(LOG, policy, CustomModeConfigHolder.config)
        if (policy == 3) {
            valbeVexPreference?.isEnabled = true
            disabledInformation?.isVisible = false
            return
        }
        valbeVexPreference?.isEnabled = false
        disabledInformation?.isVisible = true
    }

    companion object {
        @JvmField
        val LOG = MutableStateFlow(3)
    }

    /**
     * The repository is fetched at construction, so getValbeVexRepository works before any
     * lifecycle callback. The LOG collection is started here as well.
     */
    init {
        valbeVexRepository =
            (AppContextHelper.getActionsApplication().component as AppComponent).valbeVexRepositoryProvider.get() as JalviBexManager

        // lifecycleScope ties the collection to the fragment's lifecycle, so it is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val refresh = OverchargeSuspendLambda(this@OverchargeSettingsFragment, null) as suspend (Int) -> Unit
            LOG.collect { value -> refresh(value) }
        }
    }

    /**
     * Created with the argument 2 and this fragment, and used only between onViewCreated and
     * onDestroyView.
     */
    val conflictRefreshListener = PreferenceChangeListener(2, this)
}
