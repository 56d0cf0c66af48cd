package app.batterysettings

import analytics.AnalyticsRecorder
import app.features.FeatureKey
import android.content.SharedPreferences
import android.view.LayoutInflater
import app.device.DeviceProperties
import app.valvitia.SharedHelpers
import app.schedule.JalviBexLogs
import app.ui.DialogCancelListener
import app.ui.binding.TextButtonsBaseBinding
import core.hibernation.ValbeVexController
import app.preferences.PreferenceStore

// mode 0 reacts to the feature toggle, any other mode to charger pattern changes
internal class OptimizedChargingPrefListener(
    private val fragment: OptimizedChargingFragment,
    private val mode: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Mode 0 acts only on the prediction-mode key and ignores every other key. Other modes log
     * each change whatever the key.
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        str: String?
    ) {
        when (mode) {
            0 -> {
                ValbeVexLogs.logger.debug("OptimizedCharging - feature preference changed: $str")
                if (str == "smart_battery_maya_prediction_mode_enabled") {
                    // This runs before the analytics check so that W is read after the switch
                    // takes the stored value.
                    fragment.modePreference?.B(fragment.valbeVexRepository.isMayaPredictionModeEnabled())

                    val prefMode = fragment.modePreference
                    if (prefMode != null && prefMode.W) {
                        AnalyticsRecorder.getInstance().record(FeatureKey.SMART_BATTERY_CUSTOM_MODE)
                    }

                    // Turning the mode on shows one of two dialogs. The optimized charging dialog
                    // appears when the controller is unsupported or persistent mode is off;
                    // otherwise the limit dialog appears.
                    if (fragment.valbeVexRepository.isMayaPredictionModeEnabled()) {
                        if (!ValbeVexController.isSupported() || !fragment.valbeVexRepository.isPersistentModeEnabled()) {
                            fragment.showOptimizedChargingDialog()
                        } else {
                            val requireActivity = fragment.r()
                            if (requireActivity != null) {
                                val inflate = TextButtonsBaseBinding.inflate(
                                    LayoutInflater.from(requireActivity)
                                )
                                val builder =
                                    m3.b_2(fragment.X(), 0)
                                    (builder.l as j.d_2).r = inflate.root
                                    builder.m =
                                    fragment.x().getDrawable(R.drawable.button_bg_minor, null)
                                val create = builder.c()
                                // Variant builds get the alternate subtitle and title strings.
                                inflate.subtitleText.text =
                                    if (!DeviceProperties.isVariantBuild()) fragment.y(R.string.pmmi_limit_not_available_in_this_device_subtitle) else fragment.y(
                                        R.string.pmmi_limit_not_available_in_this_device_subtitle1
                                    )
                                inflate.titleText.text =
                                    if (!DeviceProperties.isVariantBuild()) fragment.y(R.string.pmmi_limit_not_available_in_this_device_title) else fragment.y(
                                        R.string.pmmi_limit_not_available_in_this_device_title1
                                    )
                                // Both buttons share one listener class, told apart by the last
                                // argument: 0 for secondary, 1 for primary.
                                inflate.secondaryButton.setOnClickListener(
                                    ConfirmClickListener(fragment, create, 0)
                                )
                                inflate.primaryButton.setOnClickListener(
                                    ConfirmClickListener(fragment, create, 1)
                                )
                                // Touching outside cannot dismiss this dialog; a back press still
                                // reaches DialogCancelListener.
                                create.setCanceledOnTouchOutside(false)
                                create.setOnCancelListener(DialogCancelListener(2, fragment))
                                create.show()
                            }
                        }
                    } else {
                        // Turning the mode off clears the stored request id to empty, disconnects
                        // the handler and hides the learning view, in that order.
                        JalviBexLogs.logger.debug("ClearMayaRequestId")
                        PreferenceStore.putString("smart_battery_maya_prediction_last_request_id", "")
                        fragment.optimizedChargingAiServicesHandler.disconnect()
                        fragment.hideLearningPatternView()
                    }
                }
            }

            else -> {
                SharedHelpers.reportStringMessage(
                    "OptimizedCharging - charger pattern preference changed: ", str,
                    ValbeVexLogs.logger
                )
                // This branch only hides the learning view once a real pattern is stored. It never
                // shows the view.
                if (fragment.C()) {
                    if (!fragment.valbeVexRepository.getChargerPattern().equals("user_pattern_not_available")) {
                        fragment.hideLearningPatternView()
                    }
                }
            }
        }
    }
}
