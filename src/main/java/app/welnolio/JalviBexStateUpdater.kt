/*
 * Applies one settings change from the UI, chosen by index: 0 is the on/off switch, 1 the
 * detection mode, 2 the schedule mode and any other index the schedule range. Each branch first
 * copies the new value into viewModel.state, then logs it and saves it to PreferenceStore;
 * branches 2 and up also push it into a batteryStatus flow. Later steps read isSwitchChecked from
 * the updated state. The call ends by handing the switch to valbeVexManager, but only for index 0
 * or while the switch is on.
 */
package app.welnolio

import app.preferences.PreferenceStore
import app.schedule.BatteryModeLog
import common.MotorolaSettingsManager
import kotlinx.coroutines.flow.update

internal class JalviBexStateUpdater(
    val viewModel: ValbeVexViewModel,
    val index: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            // The same flag goes to the system setting, the saved preference and the prediction
            // flag, so turning the switch off also passes false to setMayaPredictionReadyToGet.
            0 -> {
                val isEnabled = p1 as Boolean
                viewModel.state.update { currentState ->
                    currentState.copy(isSwitchChecked = isEnabled)
                }
                // result unused
                viewModel.batteryStatus
                BatteryModeLog.logger.debug("SetJalviBexEnabled - $isEnabled")
                MotorolaSettingsManager.setJalviBexEnabled(isEnabled)
                PreferenceStore.putBoolean("battery_protection_enabled", isEnabled)
                viewModel.batteryStatus.setMayaPredictionReadyToGet(isEnabled)
            }

            1 -> {
                val selectedMode = p1 as ProtectionMode
                viewModel.state.update { currentState ->
                    currentState.copy(currentDetectionMode = selectedMode)
                }
                // result unused
                viewModel.batteryStatus
                // This when has no else, so a new ProtectionMode entry will not compile here until
                // it gets an id.
                val detectionModeId =
                    when (selectedMode) {
                        ProtectionMode.SMART -> 0
                        ProtectionMode.SCHEDULED -> 1
                    }
                BatteryModeLog.logger.debug("SetCurrentJalviBexMode - $detectionModeId")
                // Here putInt takes the value first and the key second; SCHEDULED saves 1 under
                // "battery_protection_current_mode".
                PreferenceStore.putInt(detectionModeId, "battery_protection_current_mode")
                // A mode change can only set the prediction flag to true, never clear it, and does
                // so only while the switch is on.
                if (viewModel.state.value.isSwitchChecked) {
                    viewModel.batteryStatus.setMayaPredictionReadyToGet(true)
                }
            }

            2 -> {
                val scheduleMode = p1 as ScheduleType
                viewModel.state.update { currentState ->
                    currentState.copy(currentScheduleMode = scheduleMode)
                }
                val battery = viewModel.batteryStatus
                val scheduleModeId =
                    when (scheduleMode) {
                        ScheduleType.ALL_TIME -> 0
                        ScheduleType.RANGE -> 1
                    }
                BatteryModeLog.logger.debug("SetCurrentJalviBexScheduleMode - $scheduleModeId")
                PreferenceStore.putInt(scheduleModeId, "battery_protection_schedule_mode")
                val newMode = scheduleModeId
                // RANGE saves 1 and then sets modeFlow to 1; ObserveDetectionModeCollector2 passes
                // each value of modeFlow to SettingsStateUpdater with index 0.
                battery.modeFlow.value = newMode
                if (viewModel.state.value.isSwitchChecked) {
                    viewModel.batteryStatus.setMayaPredictionReadyToGet(true)
                }
            }

            else -> {
                // Reached for index 3 and for every other index not matched above, negatives
                // included.
                val scheduleRange = p1 as JalviBexSchedule
                viewModel.state.update { it.copy(currentScheduleRange = scheduleRange) }
                val battery = viewModel.batteryStatus
                BatteryModeLog.logger.debug("SetCurrentJalviBexScheduleMode - $scheduleRange")
                // Hours and minutes go under four separate keys; a range from 22:30 to 06:00 saves
                // 22, 6, 30 and 0 in the order shown.
                PreferenceStore.putInt(scheduleRange.startHour, "battery_protection_hour_start")
                PreferenceStore.putInt(scheduleRange.endHour, "battery_protection_hour_end")
                PreferenceStore.putInt(scheduleRange.startMinute, "battery_protection_minute_start")
                PreferenceStore.putInt(scheduleRange.endMinute, "battery_protection_minute_end")
                // scheduleFlow is collected by ObserveScheduleModeCollector2, which hands each
                // range to SettingsStateUpdater with index 1.
                battery.scheduleFlow.value = scheduleRange
                if (viewModel.state.value.isSwitchChecked) {
                    viewModel.batteryStatus.setMayaPredictionReadyToGet(true)
                }
            }
        }
        // The controller applies the switch and the saved mode (prediction, persistent or scheduled
        // mode, with its alarms); a change made while the switch is off waits for the switch.
        if (index == 0 || viewModel.state.value.isSwitchChecked) {
            // The switch is read after the branch ran, so index 0 with false passes false, while
            // any other index reaches here only with true.
            viewModel.valbeVexManager.setJalviBexEnabled(viewModel.state.value.isSwitchChecked)
        }
        return Unit
    }
}
