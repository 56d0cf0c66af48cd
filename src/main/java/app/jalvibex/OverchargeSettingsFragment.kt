package app.jalvibex

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.b0_2
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import colors.ColorUtils
import common.ResultLauncher
import app.device.DeviceProperties
import app.device.SystemUtils2
import dialogs.AlertDialogBase
import flags.FeatureFlags
import flow.MutableFlow
import flow.ReadOnlyFlow
import flow.StateFlowFactory
import app.actions.listeners.PreferenceChangeListener
import logging.LogUtils
import prefs.ScreenAdapter
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import app.preferences.PreferenceStore
import app.actions.support.AppContextHelper

class OverchargeSettingsFragment : ScreenAdapter() {

    var valbeVexPreference: SwitchPreference? = null
    var hibernationInformation: Preference? = null
    var disabledInformation: Preference? = null
    lateinit var featureConflictDialog: AlertDialogBase
    private val valbeVexRepository: JalviBexManager
    override fun onPause() {
        calledSuper = true
        // The dialog is lateinit and may never have been created. The isInitialized check stops
        // the read from throwing.
        if (::featureConflictDialog.isInitialized && featureConflictDialog.isShowing) {
            featureConflictDialog.cancel()
        }
    }

    override fun onResume() {
        calledSuper = true
        // Re-read on every resume so the switch matches repository state changed while the screen
        // was hidden.
        valbeVexPreference?.B(getValbeVexRepository().isPersistentModeEnabled())
        updateToggleVisibility()
        // This runs after updateToggleVisibility, so hibernation disables the switch even when the
        // policy enabled it.
        if (getValbeVexRepository().isPersistentModeHibernationEnabled()) {
            valbeVexPreference?.u(false)
            hibernationInformation?.x(true)
        } else {
            hibernationInformation?.x(false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val context = context
        if (context != null) {
            view.setBackgroundColor(
                ColorUtils.getColor(context, if (SystemUtils2.isVersion5()) 2131100066 else 2131099684)
            )
        }
        // The listener is registered only once a view exists.
        PreferenceStore.registerListener(conflictRefreshListener)
    }

    override fun onCreatePreferences() {
        val manager = preferenceManager
        // The preference file must be set before addPreferencesFromResource so the inflated
        // preferences bind to it.
        manager.sharedPreferencesName = "com.motorola.actions_preferences_backup"
        manager.sharedPreferences = null
        manager.storage = 1
        manager.sharedPreferences = null
        addPreferencesFromResource(if (SystemUtils2.isVersion5()) 2132148253 else 2132148252)
        val switchPreference = preferenceManager.findPreference("smart_battery_persistent_mode_enabled") as SwitchPreference?
        if (switchPreference != null) {
            if (DeviceProperties.isAlternateVariant()) {
                val string = getString(2131952453)
                // Text is reassigned and h() is called only when it actually differs.
                if (!TextUtils.equals(string, switchPreference.q)) {
                    switchPreference.q = string
                    switchPreference.h()
                }
            }
        }

        valbeVexPreference = switchPreference

        disabledInformation = preferenceManager.findPreference("disabled_information")
        val switchPreference2 =
            preferenceManager.findPreference("overcharge_protection_title")
        // The title is replaced only on devices that support overcharge.
        if (switchPreference2 != null && FeatureFlags.isOverchargeDeviceSupported()) {
            switchPreference2.w(getString(2131951962))
        }
        hibernationInformation = preferenceManager.findPreference("hibernation_information")
    }

    fun getValbeVexRepository(): JalviBexManager {
        return valbeVexRepository
    }

    fun updateToggleVisibility() {
        val LOG = "OverchargeProtection - currentOverchargeProtectionPolicy = "
        val policy = ResultLauncher.getInstance().getInt(3, "overcharge_protection_control")
        LogUtils.logValue(LOG, policy, OverchargeLogger.logger)
        // Policy 3 enables the switch and hides the disabled notice. Any other value does the
        // reverse.
        if (policy == 3) {
            valbeVexPreference?.u(true)
            disabledInformation?.x(false)
            return
        }
        valbeVexPreference?.u(false)
        disabledInformation?.x(true)
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every fragment instance and starts at
         * 3.
         */
        @JvmField
        val LOG: MutableFlow = StateFlowFactory.mutableFlow(3)
    }

    /**
     * The repository is fetched at construction, so getValbeVexRepository works before any
     * lifecycle callback. The LOG collection is started here as well.
     */
    init {
        valbeVexRepository =
            (AppContextHelper.getActionsApplication().component as AppComponent).valbeVexRepositoryProvider.get() as JalviBexManager

        b0_2.j(this).a {
            StateFlowFactory.collectWith(
                ReadOnlyFlow(LOG),
                FlowEventHandler(this@OverchargeSettingsFragment, null)
            )
        }
    }

    val conflictRefreshListener = PreferenceChangeListener(2, this)
}
