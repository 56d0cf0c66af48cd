/*
 * Reacts to shared-preference changes for one of several owners picked by type, casting targetRef
 * to that owner. The owners are BelneTraManager, FlashOnChopService, OverchargeSettingsFragment,
 * LiftToSilenceService, ThreeFingerGestureController, TutorialFragment, ValbeVexController and,
 * for any other type, ApproachToSilenceService. The SharedPreferences argument is never read; each
 * branch either forwards the key or reads current values through PreferenceStore or the owner's
 * repository. Every branch except type 1 acts on only one or two keys and takes no action for the
 * rest, including a null key, because each comparison puts the literal first.
 */
package app.actions.listeners

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.adapter.TutorialFragment
import app.jalvibex.DialogButtonClickListener
import app.jalvibex.OverchargeLog
import app.jalvibex.OverchargeSettingsFragment
import app.config.FeatureConfig
import app.ui.binding.TextButtonsBaseBinding as ConflictDialogAlertSamsungBinding
import app.device.DeviceProperties
import app.gesture.ThreeFingerGestureController
import app.gesture.ThreeFingerGestureLogHolder
import app.preferences.PreferenceStore
import app.provider.InputReceiverManager
import app.ui.DialogCancelListener
import com.motorola.actions.R
import com.motorola.actions.features.approachtosilence.ApproachToSilenceService
import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import core.hibernation.HibernationDailyLogs
import core.hibernation.ValbeVexController
import core.repository.SmartBatteryRepositoryLog
import welvarel.VibrationController

class PreferenceChangeListener(
    val type: Int,
    val targetRef: Any
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (type) {
            0 -> {
                val foc = targetRef as BelneTraManager
                // Only the permission-granted key makes the manager re-check its preference; other
                // keys change nothing here.
                if ("actions_foc_turn_on_by_permission_granted" == key) {
                    foc.checkSharedPreference()
                }
            }
            1 -> {
                val service = targetRef as FlashOnChopService
                // Every key, including null, is passed on unchanged, with no filtering in this
                // branch.
                service.onPreferenceChanged(key)
            }
            2 -> {
                OverchargeLog.logger.debug("OverchargeProtection - Shared preference changed: $key")
                if ("smart_battery_persistent_mode_enabled" == key) {
                    val fragment = targetRef as OverchargeSettingsFragment
                    // When valbeVexPreference is null, only this update is skipped; the
                    // conflict check still runs.
                    fragment.valbeVexPreference?.setChecked(
                        fragment.getValbeVexRepository().isPersistentModeEnabled()
                    )
                    // The dialog is built only when persistent mode and prediction mode are both
                    // on and the conflict dialog is supported. Turning persistent mode on while
                    // prediction mode is off just updates the switch.
                    if (fragment.getValbeVexRepository().isPersistentModeEnabled() &&
                        fragment.getValbeVexRepository().isMayaPredictionModeEnabled()
                    ) {
                        if (FeatureConfig.isConflictDialogSupported()) {
                            // When activity is null, no dialog is built or shown for this change.
                            fragment.activity?.let { activity ->
                                val inflater = LayoutInflater.from(activity)
                                val alertDialogBinding =
                                    DataBindingUtil.inflate<ConflictDialogAlertSamsungBinding>(
                                        inflater,
                                        2131558696,
                                        null,
                                        false
                                    )
                                val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
                                alertDialogBuilder.setView(alertDialogBinding.root)
                                alertDialogBuilder.background =
                                    fragment.resources.getDrawable(R.drawable.feature_conflict_dialog_bg, null)
                                // Each qualifying change builds a new dialog and overwrites
                                // fragment.featureConflictDialog; the calls below configure and
                                // show that stored instance.
                                fragment.featureConflictDialog = alertDialogBuilder.create()
                                val subtitle = fragment.getString(R.string.ats_a)
                                alertDialogBinding.subtitleText.text = subtitle
                                // The title depends on the device property; the subtitle is always
                                // the same string.
                                val title = if (DeviceProperties.useAlternateConflictText()) {
                                    fragment.getString(R.string.turn_on_persistent_mode_dialog_title)
                                } else {
                                    fragment.getString(R.string.conflict_dialog_title_turn_off_battery_defender)
                                }
                                alertDialogBinding.titleText.text = title
                                // The secondary and primary buttons share one listener class, told
                                // apart by codes 0 and 1; cancel is routed to DialogCancelListener
                                // with code 3.
                                alertDialogBinding.secondaryButton.setOnClickListener(
                                    DialogButtonClickListener(fragment, 0)
                                )
                                alertDialogBinding.primaryButton.setOnClickListener(
                                    DialogButtonClickListener(fragment, 1)
                                )
                                val dialog = fragment.featureConflictDialog
                                // Touches outside the dialog do not close it, so it ends through a
                                // button or another cancel path such as the back key.
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setOnCancelListener(DialogCancelListener(3, fragment))
                                dialog.show()
                            }
                        }
                    }
                }
            }
            3 -> {
                val service = targetRef as LiftToSilenceService
                if ("lift_to_silence_calls_preference" == key) {
                    // updateState runs first for both keys, before monitoring is started or
                    // stopped.
                    service.updateState()
                    if (LiftToSilenceService.isCallsEnabled()) {
                        LiftToSilenceService.logger.debug("Lift to Silence calls SharedPreferences changed: true")
                        service.startMonitoring(0)
                        // callStateListenerRegistered stops the phone-state listener from being
                        // registered twice when the calls option is turned on repeatedly. It is
                        // cleared when the listener is passed to listen with mask 0 in the off
                        // branch.
                        if (!service.callStateListenerRegistered) {
                            service.telephonyManager.listen(service.phoneStateListener, 32)
                            service.callStateListenerRegistered = true
                        }
                    } else {
                        LiftToSilenceService.logger.debug("Lift to Silence calls SharedPreferences changed: false")
                        service.stopMonitoring(0)
                        val vibrationController = service.vibrationController
                        val vibrationLogger = VibrationController.logger
                        vibrationLogger.debug("Phone was silenced, restoring previous state")
                        // The vibration is cancelled only when a vibrator exists, but silenced is
                        // reset either way.
                        if (vibrationController.vibrator != null) {
                            vibrationLogger.debug("Vibration - Stop - Success - Stopping vibration")
                            vibrationController.vibrator?.cancel()
                        }
                        vibrationController.silenced = false
                        service.telephonyManager.listen(service.phoneStateListener, 0)
                        service.callStateListenerRegistered = false
                        // checkStopService comes last, after monitoring, vibration and the phone
                        // listener have all been released.
                        service.checkStopService()
                    }
                } else if ("lift_to_silence_alarms_preference" == key) {
                    service.updateState()
                    if (LiftToSilenceService.isAlarmsEnabled()) {
                        LiftToSilenceService.logger.debug("Lift to Silence alarms SharedPreferences changed: true")
                        service.startMonitoring(1)
                    } else {
                        LiftToSilenceService.logger.debug("Lift to Silence alarms SharedPreferences changed: false")
                        // Turning alarms off stops modes 1 and 2, while turning them on starts
                        // only mode 1.
                        service.stopMonitoring(1)
                        service.stopMonitoring(2)
                        val volumeState = service.volumeState
                        LiftToSilenceService.logger.debug(
                            "Finish - Restoring - Alarm volume restored at service shutdown"
                        )
                        // onLeave restores the alarm volume muted for pickup to stop ringing.
                        volumeState.onLeave()
                    }
                }
            }
            4 -> {
                val logger = ThreeFingerGestureLogHolder.LOG
                logger.debug("On shared preferences changed, key = $key")
                if ("quick_screenshot_do_not_show_conflict_again" == key) {
                    val controller = targetRef as ThreeFingerGestureController
                    // The flag defaults to true. A false value is treated as the do-not-show-again
                    // choice: the controller's gesture callback is removed from
                    // InputReceiverManager and its listener is unregistered, so conflicts are no
                    // longer handled through them.
                    if (!PreferenceStore.getBoolean("quick_screenshot_do_not_show_conflict_again", true)) {
                        logger.debug("Do not show again button clicked, unregistering conflict handler")
                        logger.debug("Stopping quick screenshot conflict handler")
                        InputReceiverManager.instance.removeListener(controller.gestureCallback)
                        PreferenceStore.unregisterListener(controller.listener)
                    }
                }
            }
            5 -> {
                val fragment = targetRef as TutorialFragment
                if ("key_pa_notify_calendar_alarm" == key) {
                    // The value is read from the named preferences file with default false, so a
                    // missing entry counts as off and requests nothing.
                    if (PreferenceStore.getBooleanFrom(
                            "com.motorola.actions_preferences",
                            "key_pa_notify_calendar_alarm",
                            false
                        )
                    ) {
                        val context = AppContextHelper.getActionsApplication()
                        val permission = "android.permission.READ_CALENDAR"
                        // READ_CALENDAR is requested with code 101 only when the option was turned
                        // on, the permission is missing and the activity is non-null. Both calendar keys
                        // share this path and code.
                        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED &&
                            fragment.activity != null
                        ) {
                            fragment.requestPermissions(
                                arrayOf("android.permission.READ_CALENDAR"),
                                101
                            )
                        }
                    }
                } else if ("key_pa_notify_bad_weather_at_event" == key) {
                    if (PreferenceStore.getBooleanFrom(
                            "com.motorola.actions_preferences",
                            "key_pa_notify_bad_weather_at_event",
                            false
                        )
                    ) {
                        val context = AppContextHelper.getActionsApplication()
                        val permission = "android.permission.READ_CALENDAR"
                        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED &&
                            fragment.activity != null
                        ) {
                            fragment.requestPermissions(
                                arrayOf("android.permission.READ_CALENDAR"),
                                101
                            )
                        }
                    }
                }
            }
            6 -> {
                if ("smart_battery_persistent_mode_enabled" == key) {
                    val logger = HibernationDailyLogs.logger
                    logger.debug("OverchargeProtection - Shared preference changed: $key")
                    val controller = targetRef as ValbeVexController
                    // The timestamp is the time persistent mode was turned on: enabling it at time
                    // T stores T, and disabling it writes 0, so 0 goes with the disabled state.
                    if (controller.valbeVexRepository.isPersistentModeEnabled()) {
                        logger.debug("OverchargeProtection - isPersistentModeEnabled: true")
                        controller.valbeVexRepository
                        val currentTimeMillis = System.currentTimeMillis()
                        SmartBatteryRepositoryLog.logger.debug(
                            "Setting KEY_PERSISTENT_MODE_ENABLED_TIMESTAMP to $currentTimeMillis"
                        )
                        PreferenceStore.putLong("smart_battery_persistent_mode_enabled_timestamp", currentTimeMillis)
                    } else {
                        logger.debug("OverchargeProtection - isPersistentModeEnabled: false")
                        controller.valbeVexRepository
                        SmartBatteryRepositoryLog.logger.debug("Setting KEY_PERSISTENT_MODE_ENABLED_TIMESTAMP to 0")
                        PreferenceStore.putLong("smart_battery_persistent_mode_enabled_timestamp", 0L)
                    }
                }
            }
            else -> {
                // Both preferences are read with default true before the key check, so
                // updateRegistration always gets the current pair whichever key changed. An
                // unrelated key reads them and does nothing else.
                val callPreference = PreferenceStore.getBoolean("ats_c_p", true)
                val alarmsPreference = PreferenceStore.getBoolean("ats_a_p", true)
                val logger = ApproachToSilenceService.logger
                val service = targetRef as ApproachToSilenceService
                if ("ats_c_p" == key) {
                    service.updateRegistration(callPreference, alarmsPreference)
                    logger.debug("ATS calls SharedPreferences changed: $callPreference")
                    // Calls on starts mode 3, and calls off stops modes 0 and 3. Alarms on starts
                    // mode 1, and alarms off stops modes 1 and 2, the same pair the
                    // lift-to-silence alarm branch stops.
                    if (callPreference) {
                        service.startMonitoring(3)
                    } else {
                        service.stopMonitoring(0)
                        service.stopMonitoring(3)
                    }
                } else if ("ats_a_p" == key) {
                    service.updateRegistration(callPreference, alarmsPreference)
                    logger.debug("ATS alarms SharedPreferences changed: $alarmsPreference")
                    if (alarmsPreference) {
                        service.startMonitoring(1)
                    } else {
                        service.stopMonitoring(1)
                        service.stopMonitoring(2)
                    }
                }
            }
        }
    }
}
