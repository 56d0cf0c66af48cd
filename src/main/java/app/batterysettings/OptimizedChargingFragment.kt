package app.batterysettings

import analytics.AnalyticsRecorder
import app.features.FeatureKey
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.b0_2
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.device.ActionsRegistry
import app.device.ActivityNavigator
import app.valvitia.SharedHelpers
import app.provider4.AppComponent
import app.schedule.JalviBexManager
import app.pelvavel.ValbeVexChargingCallback
import app.ui.binding.TextLabelBaseBinding
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.androidsettings.battery.suggestion.SettingsSuggestionActivityValbeVex
import common.SettingsManager
import core.hibernation.ValbeVexController
import app.preferences.PreferenceStore
import W9.E_2
import W9.z_2
import X1.s_2

/**
 * Registers both preference listeners in R and removes them in H. Both stay fields because the
 * same instances must be passed when unregistering.
 */
class OptimizedChargingFragment : s_2() {
    lateinit var valbeVexRepository: JalviBexManager
    lateinit var optimizedChargingAiServicesHandler: ValbeVexChargingCallback
    var disabledInfoPreference: Preference? = null
    /**
     * Mode 0 listens through PreferenceStore; mode 1 listens on the
     * "com.motorola.actions_preferences" file directly.
     */
    private val modePrefListener: OptimizedChargingPrefListener =
        OptimizedChargingPrefListener(this@OptimizedChargingFragment, 0)

    private val chargerPatternListener: OptimizedChargingPrefListener =
        OptimizedChargingPrefListener(this@OptimizedChargingFragment, 1)

    var modePreference: SwitchPreference? = null

    init {
        // Dependencies come from the application component at construction, so the application
        // must exist before this fragment is created.
        val component = ActionsApplication.getActionsApplication().getComponent() as AppComponent
        valbeVexRepository = component.valbeVexRepositoryProvider.get()
        component.predictionServiceConnectionProvider.get()
        optimizedChargingAiServicesHandler = component.aiServicesHandlerProvider.get()
        // updatePolicyPreferences is also driven from statusFlow, not only from N.
        b0_2.j(this).a {
            E_2.e(z_2(statusFlow)) { updatePolicyPreferences() }
        }
    }

    override fun L() {
        L = true
    }

    override fun f0() {
        val preferenceManager = d0
        preferenceManager.f = "com.motorola.actions_preferences_backup"
        preferenceManager.c = null
        preferenceManager.g = 1
        preferenceManager.c = null
        // The v5 flag picks which preference XML is loaded, and the same flag picks colours and
        // dialogs elsewhere.
        e0(if (ActionsRegistry.isVersion5()) R.xml.smart_battery_optimized_charging_v5 else R.xml.smart_battery_optimized_charging)
        disabledInfoPreference = d0.a("disabled_information")
    }

    override fun g0(preference: Preference): Boolean {
        if (preference.u.equals("smart_battery_maya_prediction_mode_enabled")) {
            val modePreference = modePreference
            if (modePreference != null && modePreference.W) {
                AnalyticsRecorder.getInstance().record(FeatureKey.SMART_BATTERY_CUSTOM_MODE)
            }
        }
        // Analytics is recorded first, then super still handles the click.
        return super.g0(preference)
    }

    override fun H() {
        this.L = true
        // Each listener is removed from the same store it was added to in R; a mismatch would
        // leave it attached.
        PreferenceStore.unregisterListener(this.modePrefListener)
        val preferences = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
        preferences?.unregisterOnSharedPreferenceChangeListener(this.chargerPatternListener)
    }

    override fun N() {
        L = true
        // The learning view is only changed while prediction mode is on. It is shown while the
        // pattern is still "user_pattern_not_available". The policy refresh runs either way.
        if (valbeVexRepository.isMayaPredictionModeEnabled()) {
            if (valbeVexRepository.getChargerPattern().equals("user_pattern_not_available")) {
                showLearningPatternView()
            } else {
                hideLearningPatternView()
            }
        }
        updatePolicyPreferences()
    }

    override fun R(view: View, bundle: Bundle?) {
        super.R(view, bundle)
        val t = t()
        if (t != null) {
            view.setBackgroundColor(
                m1.b_2.a(
                    t, if (ActionsRegistry.isVersion5()) R.color.preference_screen_background_v5
                    else R.color.preference_screen_background
                )
            )
        }
        val sp = d0.a("smart_battery_maya_prediction_mode_enabled")
        // This cast throws if the key holds another preference type and yields null if the key is
        // absent.
        modePreference = sp as SwitchPreference?
        if (ValbeVexController.isSupported()) {
            modePreference?.w(y(R.string.system_driven_battery_mode_title_v5))
        }
        d0.a("smart_battery_optimized_charging_image")
        val isV5 = ActionsRegistry.isVersion5()
        if (isV5) {
            r()?.findViewById<TextView?>(R.id.smart_battery_optimized_charging_title)
        } else {
            r()?.findViewById<TextView?>(R.id.key_optimized_charging_tip_mess)
        }
        PreferenceStore.registerListener(modePrefListener)
        val preferences = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
        preferences?.registerOnSharedPreferenceChangeListener(chargerPatternListener)
    }


    /**
     * The default of 3 means an unset setting is handled like policy 3. modePreference.u and
     * disabledInfoPreference.x always get opposite values.
     */
    fun updatePolicyPreferences() {
        val optimizedChargingPolicy = SettingsManager.getInstance().getInt(
            3,
            "optimized_charging_control"
        )
        SharedHelpers.reportIntMessage(
            "OptimizedCharging - currentOptmizedChargingPolicy = ",
            optimizedChargingPolicy,
            ValbeVexLogs.logger
        )
        if (optimizedChargingPolicy == 3) {
            modePreference?.u(true)
            disabledInfoPreference?.x(false)
        } else {
            modePreference?.u(false)
            disabledInfoPreference?.x(true)
        }
    }

    /**
     * Missing views are skipped through the null checks, so calling this before layout does
     * nothing.
     */
    fun showLearningPatternView() {
        ValbeVexLogs.logger.debug("OptimizedCharging - showLearningPatternView")
        val view = r()?.findViewById<View?>(R.id.key_optimized_charging_tip_mess)
        view?.setVisibility(View.VISIBLE)
        val mainLayout = r()?.findViewById<View?>(R.id.key_optimized_charging_main_layout)
        mainLayout?.setVisibility(View.VISIBLE)
    }

    fun hideLearningPatternView() {
        ValbeVexLogs.logger.debug("OptimizedCharging - hideLearningPatternView")
        val view = r()?.findViewById<View?>(R.id.key_optimized_charging_tip_mess)
        view?.setVisibility(View.GONE)
        val mainLayout = r()?.findViewById<View?>(R.id.key_optimized_charging_main_layout)
        mainLayout?.setVisibility(View.GONE)
    }

    /**
     * The dialog is built only when r() is non-null. The flag reset, activity launch, connect and
     * learning-view check after it always run.
     */
    fun showOptimizedChargingDialog() {
        if (ActionsRegistry.isVersion5()) {
            val activity = r()
            if (activity != null) {
                val inflate = TextLabelBaseBinding.inflate(
                    LayoutInflater.from(activity)
                )
                val builder = m3.b_2(X(), 0)
                (builder.l as j.d_2).r = inflate.root
                builder.m =
                    x().getDrawable(R.drawable.button_bg_minor, null)
                val create = builder.c()
                inflate.label.setOnClickListener(DismissClickListener(create, 0))
                create.show()
            }
        } else {
            val systemService = ActionsApplication.getActionsApplication()
                .getSystemService("layout_inflater")
            // If the service is not a LayoutInflater, inflate and container become null. The
            // dialog is then built with a null view and no click listener.
            val inflater = systemService as? LayoutInflater
            val inflate = inflater?.inflate(R.layout.layout_dialog_box, null)
            val container =
                inflate?.findViewById<TextView?>(R.id.smart_battery_optimized_charging_dialog_ok_button)
            if (r() != null) {
                val builder2 = m3.b_2(X(), 0)
                builder2.m =
                    x().getDrawable(R.drawable.button_bg_minor, null)
                (builder2.l as j.d_2).r = inflate
                val show = builder2.c()
                container?.setOnClickListener(DismissClickListener(show, 1))
                show.show()
            }
        }
        PreferenceStore.putBoolean("key_optimized_charging_settings_suggestion_enabled", false)
        ActivityNavigator.openActivity(SettingsSuggestionActivityValbeVex::class.java, false)
        optimizedChargingAiServicesHandler.connect()
        if (valbeVexRepository.getChargerPattern().equals("user_pattern_not_available")) {
            showLearningPatternView()
        }
    }

    companion object {
        /**
         * Companion scope means every fragment instance shares this one flow.
         */
        @JvmField
        val statusFlow = E_2.b(3)
    }
}
