/*
 * A settings screen for optimized charging, built from a preference XML chosen by the version-5
 * flag and stored in a device-protected preferences file. Construction gets the repository and
 * charging handler from the app component, binds the context engine's prediction service, and
 * starts collecting the shared statusFlow into a sync coroutine. Two OptimizedChargingPrefListener
 * instances watch the feature toggle and the charger pattern and call back into the fragment's
 * public fields and methods. onResume shows or hides the learning-pattern views and sets the
 * switch's enabled state from the global charging-control setting.
 */
package app.batterysettings

import androidx.databinding.DataBindingUtil
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.device.ActionsRegistry
import app.device.ActivityNavigator
import app.valvitia.SharedHelpers
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import app.pelvavel.ValbeVexChargingCallback
import app.ui.binding.TextLabelBaseBinding
import app.actions.support.AppContextHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.motorola.actions.R
import com.motorola.android.provider.MotorolaSettings
import com.motorola.mya.lib.engine.CEConstants
import google.availability.certs.DeviceCapabilities
import com.motorola.actions.ui.androidsettings.battery.suggestion.SettingsSuggestionActivityValbeVex
import app.preferences.PreferenceStore
import androidx.preference.PreferenceFragmentCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Registers both preference listeners in onViewCreated and removes them in onPause. Both stay fields because the
 * same instances must be passed when unregistering.
 */
class OptimizedChargingFragment : PreferenceFragmentCompat() {
    /**
     * Assigned in init and read by the listener to query prediction mode and persistent mode, so
     * it is set before any listener can fire.
     */
    lateinit var valbeVexRepository: JalviBexManager
    /**
     * connect() is called when the turn-on dialog is shown, and the mode-0 listener calls
     * disconnect() when the mode is switched off.
     */
    lateinit var optimizedChargingAiServicesHandler: ValbeVexChargingCallback
    /**
     * Looked up in onCreatePreferences and stays null if the XML has no "disabled_information"
     * entry; every use is null-safe.
     */
    var disabledInfoPreference: Preference? = null
    /**
     * Mode 0 reacts to the feature toggle key and is registered through PreferenceStore.
     */
    private val modePrefListener: OptimizedChargingPrefListener =
        OptimizedChargingPrefListener(this@OptimizedChargingFragment, 0)

    /**
     * Mode 1 is registered directly on the actions SharedPreferences and reacts to every key
     * changed there.
     */
    private val chargerPatternListener: OptimizedChargingPrefListener =
        OptimizedChargingPrefListener(this@OptimizedChargingFragment, 1)

    @JvmField
    var modePreference: SwitchPreference? = null

    /**
     * Runs at construction, before onCreate, so the collector below starts with the fragment's
     * lifecycle and is cancelled when that lifecycle is destroyed.
     */
    init {
        // A ClassCastException is thrown here if the application's component is not an
        // AppComponent.
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        valbeVexRepository = component.valbeVexRepositoryProvider.get()
        component.predictionServiceConnectionProvider.get()
        // The context engine's prediction service, which the connection subscribes to once bound.
        AppContextHelper.getActionsApplication().bindService(
            Intent(CEConstants.ACTION_CONNECT_CONTEXT_ENGINE).setPackage(CEConstants.MYA_PACKAGE_NAME),
            component.predictionServiceConnectionProvider.get(), Context.BIND_AUTO_CREATE)
        optimizedChargingAiServicesHandler = component.aiServicesHandlerProvider.get()
        // updatePolicyPreferences is also driven from statusFlow, not only from onResume.
        lifecycleScope.launch {
            // The suppression is needed because a cast to a function type cannot be checked at
            // runtime.
            @Suppress("UNCHECKED_CAST")
            val sync = PreferenceSyncCoroutine(this@OptimizedChargingFragment, null) as suspend (Int) -> Unit
            // StateFlow first hands over its current value (3 unless something changed it), then
            // each new value; equal consecutive values are conflated and not delivered twice.
            statusFlow.collect { value -> sync(value) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val preferenceManager = preferenceManager
        // The file name has to be set before addPreferencesFromResource so that the inflated
        // preferences read and write that file.
        preferenceManager.sharedPreferencesName = "com.motorola.actions_preferences_backup"
        // Device-protected storage can be read before the user unlocks the device.
        preferenceManager.setStorageDeviceProtected()
        addPreferencesFromResource(if (ActionsRegistry.isVersion5()) R.xml.smart_battery_optimized_charging_v5 else R.xml.smart_battery_optimized_charging)
        // Only valid after the XML is added; an earlier lookup would return null.
        disabledInfoPreference = findPreference("disabled_information")
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // String?.equals also accepts a null key and returns false, so preferences without a key
        // fall through to super.
        if (preference.key.equals("smart_battery_maya_prediction_mode_enabled")) {
            val modePreference = modePreference
            // A switch toggles itself before the tree click is dispatched, so isChecked already
            // holds the new state here. Analytics is recorded only when the switch was turned on.
            if (modePreference != null && modePreference.isChecked) {
                AnalyticsRecorder.getInstance().record(FeatureKey.SMART_BATTERY_CUSTOM_MODE)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onPause() {
        super.onPause()
        // Removing the listeners works only because the same field instances are passed in as were
        // registered.
        PreferenceStore.unregisterListener(this.modePrefListener)
        val preferences = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
        preferences?.unregisterOnSharedPreferenceChangeListener(this.chargerPatternListener)
    }

    override fun onResume() {
        super.onResume()
        // Added again after onPause removed them; adding a listener twice keeps one.
        PreferenceStore.registerListener(modePrefListener)
        PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")?.registerOnSharedPreferenceChangeListener(chargerPatternListener)
        // When prediction mode is off, the learning views are left as they were.
        if (valbeVexRepository.isMayaPredictionModeEnabled()) {
            // This sentinel means no charging pattern has been learned yet.
            if (JalviBexManager.userPatternTime.equals("user_pattern_not_available")) {
                showLearningPatternView()
            } else {
                hideLearningPatternView()
            }
        }
        // This runs on every resume, so a change to the global setting made elsewhere takes effect
        // when the user returns.
        updatePolicyPreferences()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val t = context
        if (t != null) {
            // The colour is looked up through the view's context, and only when the fragment has a
            // context.
            view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context, if (ActionsRegistry.isVersion5()) R.color.preference_screen_background_v5
                    else R.color.preference_screen_background
                )
            )
        }
        val sp = findPreference<Preference>("smart_battery_maya_prediction_mode_enabled")
        // This is null if the key is missing, and a ClassCastException is thrown if the preference
        // is not a SwitchPreference.
        modePreference = sp as SwitchPreference?
        if (DeviceCapabilities.isJalviBexSupported()) {
            modePreference?.title = getString(R.string.system_driven_battery_mode_title_v5)
        }
        findPreference<Preference>("smart_battery_optimized_charging_image")
        val isV5 = ActionsRegistry.isVersion5()
        if (isV5) {
            activity?.findViewById<TextView?>(R.id.smart_battery_optimized_charging_title)
        } else {
            activity?.findViewById<TextView?>(R.id.key_optimized_charging_tip_mess)
        }
        PreferenceStore.registerListener(modePrefListener)
        val preferences = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
        preferences?.registerOnSharedPreferenceChangeListener(chargerPatternListener)
    }


    /**
     * The default of 3 means an unset setting is handled like policy 3. modePreference's enabled
     * state and disabledInfoPreference's visibility always get opposite values.
     */
    fun updatePolicyPreferences() {
        // If the global setting is unset, the default of 3 is returned.
        val optimizedChargingPolicy = MotorolaSettings.Global.getInt(
            AppContextHelper.getActionsApplication().contentResolver,
            "optimized_charging_control",
            3
        )
        SharedHelpers.reportIntMessage(
            "OptimizedCharging - currentOptmizedChargingPolicy = ",
            optimizedChargingPolicy,
            ValbeVexLogs.logger
        )
        // For example, a stored 0 disables the switch and shows the info row, while only exactly 3
        // enables it.
        if (optimizedChargingPolicy == 3) {
            modePreference?.isEnabled = true
            disabledInfoPreference?.isVisible = false
        } else {
            modePreference?.isEnabled = false
            disabledInfoPreference?.isVisible = true
        }
    }

    /**
     * Both views are looked up in the activity's hierarchy rather than the fragment's view. A
     * missing view or activity makes the call do nothing.
     */
    fun showLearningPatternView() {
        ValbeVexLogs.logger.debug("OptimizedCharging - showLearningPatternView")
        val view = activity?.findViewById<View?>(R.id.key_optimized_charging_tip_mess)
        view?.setVisibility(View.VISIBLE)
        val mainLayout = activity?.findViewById<View?>(R.id.key_optimized_charging_main_layout)
        mainLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * This mirrors showLearningPatternView but uses GONE, so the two views also give up their
     * layout space.
     */
    fun hideLearningPatternView() {
        ValbeVexLogs.logger.debug("OptimizedCharging - hideLearningPatternView")
        val view = activity?.findViewById<View?>(R.id.key_optimized_charging_tip_mess)
        view?.setVisibility(View.GONE)
        val mainLayout = activity?.findViewById<View?>(R.id.key_optimized_charging_main_layout)
        mainLayout?.setVisibility(View.GONE)
    }

    /**
     * The dialog is built only when the fragment has an activity. The flag reset, activity launch, connect and
     * learning-view check after it always run.
     */
    fun showOptimizedChargingDialog() {
        // Version 5 uses a data-bound layout, and older versions use plain inflation through the
        // layout inflater system service.
        if (ActionsRegistry.isVersion5()) {
            val activity = activity
            if (activity != null) {
                val inflate = DataBindingUtil.inflate<TextLabelBaseBinding>(
                    LayoutInflater.from(activity), R.layout.oc_turn_on_dialog_v5, null, false
                )!!
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setView(inflate.getRoot())
                builder.background =
                    resources.getDrawable(R.drawable.button_bg_minor, null)
                val create = builder.create()
                // A click on the binding's label is handed to DismissClickListener with the
                // created dialog and mode 0.
                inflate.label.setOnClickListener(DismissClickListener(create, 0))
                create.show()
            }
        } else {
            val systemService = AppContextHelper.getActionsApplication()
                .getSystemService("layout_inflater")
            // The safe cast gives null if the service is not a LayoutInflater. The dialog then
            // gets a null view and the OK button is never wired.
            val inflater = systemService as? LayoutInflater
            val inflate = inflater?.inflate(R.layout.layout_dialog_box, null)
            val container =
                inflate?.findViewById<TextView?>(R.id.smart_battery_optimized_charging_dialog_ok_button)
            // The layout is inflated whether or not the fragment is attached, but a dialog is
            // built only when it is.
            if (activity != null) {
                val builder2 = MaterialAlertDialogBuilder(requireContext())
                builder2.background =
                    resources.getDrawable(R.drawable.button_bg_minor, null)
                builder2.setView(inflate)
                val show = builder2.create()
                // The OK button is wired with mode 1, unlike the version-5 label, which uses mode
                // 0.
                container?.setOnClickListener(DismissClickListener(show, 1))
                show.show()
            }
        }
        // The suggestion flag is stored as false each time the dialog path runs, even if no dialog
        // was shown.
        PreferenceStore.putBoolean("key_optimized_charging_settings_suggestion_enabled", false)
        ActivityNavigator.openActivity(SettingsSuggestionActivityValbeVex::class.java, false)
        optimizedChargingAiServicesHandler.connect()
        // Unlike onResume, this only shows the views and never hides them when a pattern exists.
        if (JalviBexManager.userPatternTime.equals("user_pattern_not_available")) {
            showLearningPatternView()
        }
    }

    companion object {
        /**
         * A single flow is shared by every fragment instance, and each instance's init collects
         * from it; it starts at 3.
         */
        @JvmField
        val statusFlow = MutableStateFlow(3)
    }
}
