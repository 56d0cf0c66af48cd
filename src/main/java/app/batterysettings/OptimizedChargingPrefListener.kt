/*
 * Reacts to SharedPreferences changes on behalf of one OptimizedChargingFragment, branching on its
 * mode. Mode 0 handles the prediction-mode key: it syncs the switch, records analytics, and then
 * shows the turn-on dialog or a conflict dialog, or clears the stored request id, disconnects and
 * hides the learning view when the mode is off. Every other mode treats any changed key as a
 * charger-pattern change and hides the learning view once a pattern exists. The fragment must
 * unregister the same instance it registered.
 */
package app.batterysettings

import androidx.databinding.DataBindingUtil
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import android.content.SharedPreferences
import android.view.LayoutInflater
import app.device.DeviceProperties
import app.valvitia.SharedHelpers
import app.schedule.BatteryModeLog as JalviBexLogs
import app.schedule.JalviBexManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.motorola.actions.R
import google.availability.certs.DeviceCapabilities
import app.ui.DialogCancelListener
import app.ui.binding.TextButtonsBaseBinding
import app.preferences.PreferenceStore

// mode 0 reacts to the feature toggle, any other mode to charger pattern changes
internal class OptimizedChargingPrefListener(
    private val fragment: OptimizedChargingFragment,
    private val mode: Int
) : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The key can be null; mode 0 then ignores the change, and the other branch logs the text
     * "null".
     */
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        str: String?
    ) {
        when (mode) {
            0 -> {
                ValbeVexLogs.logger.debug("OptimizedCharging - feature preference changed: $str")
                if (str == "smart_battery_maya_prediction_mode_enabled") {
                    // This runs before the analytics check so that the checked state is read after
                    // the switch takes the stored value.
                    fragment.modePreference?.isChecked = fragment.valbeVexRepository.isMayaPredictionModeEnabled()

                    val prefMode = fragment.modePreference
                    if (prefMode != null && prefMode.isChecked) {
                        AnalyticsRecorder.getInstance().record(FeatureKey.SMART_BATTERY_CUSTOM_MODE)
                    }

                    // This re-reads the repository instead of the switch, so the branch follows
                    // the stored state even when modePreference is null.
                    if (fragment.valbeVexRepository.isMayaPredictionModeEnabled()) {
                        // For example, an unsupported device always gets the turn-on dialog, while
                        // a supported device with persistent mode on gets the conflict dialog
                        // instead.
                        if (!DeviceCapabilities.isJalviBexSupported() || !fragment.valbeVexRepository.isPersistentModeEnabled()) {
                            fragment.showOptimizedChargingDialog()
                        } else {
                            val requireActivity = fragment.activity
                            // When the fragment is detached, no dialog of either kind is shown.
                            if (requireActivity != null) {
                                val inflate = DataBindingUtil.inflate<TextButtonsBaseBinding>(
                                    LayoutInflater.from(requireActivity), R.layout.smart_battery_conflict_dialog_v5, null, false
                                )!!
                                val builder =
                                    MaterialAlertDialogBuilder(fragment.requireContext())
                                    builder.setView(inflate.getRoot())
                                    builder.background =
                                    fragment.resources.getDrawable(R.drawable.button_bg_minor, null)
                                val create = builder.create()
                                // Variant builds pick the alternate subtitle and title strings.
                                inflate.subtitleText.text =
                                    if (!DeviceProperties.isVariantBuild()) fragment.getString(R.string.pmmi_limit_not_available_in_this_device_subtitle) else fragment.getString(
                                        R.string.pmmi_limit_not_available_in_this_device_subtitle1
                                    )
                                inflate.titleText.text =
                                    if (!DeviceProperties.isVariantBuild()) fragment.getString(R.string.pmmi_limit_not_available_in_this_device_title) else fragment.getString(
                                        R.string.pmmi_limit_not_available_in_this_device_title1
                                    )
                                // The secondary button gets mode 0 and the primary button mode 1
                                // of ConfirmClickListener, both bound to the same dialog.
                                inflate.secondaryButton.setOnClickListener(
                                    ConfirmClickListener(fragment, create, 0)
                                )
                                inflate.primaryButton.setOnClickListener(
                                    ConfirmClickListener(fragment, create, 1)
                                )
                                // Touches outside do not cancel the dialog, so only a back press
                                // reaches DialogCancelListener with mode 2.
                                create.setCanceledOnTouchOutside(false)
                                create.setOnCancelListener(DialogCancelListener(2, fragment))
                                create.show()
                            }
                        }
                    } else {
                        JalviBexLogs.logger.debug("ClearMayaRequestId")
                        // The stored last request id is overwritten when prediction mode is turned
                        // off.
                        PreferenceStore.putString("smart_battery_maya_prediction_last_request_id", "")
                        fragment.optimizedChargingAiServicesHandler.disconnect()
                        fragment.hideLearningPatternView()
                    }
                }
            }

            else -> {
                SharedHelpers.reportStringMessage(
                    "OptimizedCharging - charger pattern preference changed: ", str.toString(),
                    ValbeVexLogs.logger
                )
                // A detached fragment is skipped, since it has no activity whose views could be
                // hidden.
                if (fragment.isAdded) {
                    // This branch only ever hides the views; showing them is left to onResume and
                    // the turn-on dialog.
                    if (!JalviBexManager.userPatternTime.equals("user_pattern_not_available")) {
                        fragment.hideLearningPatternView()
                    }
                }
            }
        }
    }
}
