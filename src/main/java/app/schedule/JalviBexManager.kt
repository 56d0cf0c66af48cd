/*
 * Keeps the battery protection settings in PreferenceStore and mirrors some of them in state flows
 * for observers. Companion functions read and write the mode, schedule, persistent and prediction
 * flags, prediction window times, request id and last full-charge timestamp directly in
 * preferences. Each instance adds in-memory charge limits and four MutableStateFlows seeded from
 * preferences when it is built. setPersistentModeHibernationActive and setUserPatternTime update
 * both the stored value and their flow, while no method here updates modeFlow or scheduleFlow
 * after construction.
 */
package app.schedule

import app.welnolio.JalviBexSchedule
import app.device.DeviceProperties
import logging.LogFormatter
import app.preferences.PreferenceStore
import com.motorola.android.provider.MotorolaSettings
import app.actions.support.AppContextHelper
import common.MotorolaSettingsManager
import google.availability.certs.DeviceCapabilities
import kotlinx.coroutines.flow.MutableStateFlow

class JalviBexManager {
    /**
     * Both limits start at -1. The setter gets a different JVM name because setUpperLimit(Int)
     * below would otherwise clash with the property's generated setter.
     */
    @set:JvmName("setUpperLimitValue")
    var upperLimit: Int = -1
    var lowerLimit: Int = -1
    val modeFlow =
        MutableStateFlow(
            PreferenceStore.getInt("com.motorola.actions_preferences", 0, "battery_protection_schedule_mode")
        )
    /**
     * Captures the schedule as read at construction, whereas JalviBexManager.schedule rereads
     * preferences on each access.
     */
    val scheduleFlow = MutableStateFlow(JalviBexManager.schedule)
    val userPatternFlow = MutableStateFlow(JalviBexManager.userPatternTime)
    /**
     * Called during construction, reading the hibernation flag once to seed the flow.
     */
    val hibernationFlow = MutableStateFlow(isPersistentModeHibernationEnabled())

    companion object {

        @JvmStatic
        fun getCurrentMode(): Int {
            return PreferenceStore.getInt("com.motorola.actions_preferences", 0, "battery_protection_current_mode")
        }

        // Both persistent-mode switches write the same preference key that isPersistentModeEnabled
        // reads.
        @JvmStatic
        fun enablePersistentMode() {
            BatteryModeLog.logger.debug("EnablePersistentMode")
            PreferenceStore.putBoolean("smart_battery_persistent_mode_enabled", true)
        }

        @JvmStatic
        fun disablePersistentMode() {
            BatteryModeLog.logger.debug("DisablePersistentMode")
            PreferenceStore.putBoolean("smart_battery_persistent_mode_enabled", false)
        }

        @JvmStatic
        fun disableMayaPredictionMode() {
            BatteryModeLog.logger.debug("DisableMayaPredictionMode")
            PreferenceStore.putBoolean("smart_battery_maya_prediction_mode_enabled", false)
        }

        // Rebuilt from four preferences on every access. The constructor takes start hour, start
        // minutes, stop hour, stop minutes, which differs from the read order. With nothing
        // stored, the result is JalviBexSchedule(22, 0, 10, 0), that is, start 22:00 and end
        // 10:00.
        val schedule: JalviBexSchedule
            get() {
                val startHour = PreferenceStore.getInt("com.motorola.actions_preferences", 22, "battery_protection_hour_start")
                val stopHour = PreferenceStore.getInt("com.motorola.actions_preferences", 10, "battery_protection_hour_end")
                val startMinutes = PreferenceStore.getInt("com.motorola.actions_preferences", 0, "battery_protection_minute_start")
                val stopMinutes = PreferenceStore.getInt("com.motorola.actions_preferences", 0, "battery_protection_minute_end")
                return JalviBexSchedule(startHour, startMinutes, stopHour, stopMinutes)
            }

        // Returns "user_pattern_not_available" when no pattern time has been stored.
        val userPatternTime: String
            get() {
                val result = PreferenceStore.getString("com.motorola.actions_preferences", "smart_battery_user_pattern_time", "user_pattern_not_available")
                return result
            }

        // The id is created lazily: the first call without a stored id saves the current epoch
        // milliseconds as a decimal string. Later calls return that same string until the
        // preference changes.
        @JvmStatic
        fun getMayaRequestId(): String {
            var result = PreferenceStore.getString("smart_battery_maya_prediction_last_request_id", "")
            // No stored id yet: create one from the current time and persist it
            if (result == "") {
                result = System.currentTimeMillis().toString()
                BatteryModeLog.logger.debug("GenerateMayaRequestId - $result")
                PreferenceStore.putString("smart_battery_maya_prediction_last_request_id", result)
            }
            BatteryModeLog.logger.debug("GetMayaRequestId - $result")
            return result!!
        }

        // Activating also sets battery_protection_enabled_during_day, but deactivating leaves that
        // flag as it was.
        @JvmStatic
        fun setPersistentModeActive(isActive: Boolean) {
            LogFormatter.logWithState("SetPersistentModeActive - ", isActive, BatteryModeLog.logger)
            if (isActive) {
                PreferenceStore.setBoolean("battery_protection_enabled_during_day", true)
            }
            PreferenceStore.setBoolean("smart_battery_persistence_mode_active", isActive)
        }

        // Stored as given, with no range check; initialTimeInMinutes reads it back.
        @JvmStatic
        fun setInitialTimeInMinutes(minutes: Int) {
            BatteryModeLog.logger.debug("SetInitialTimeInMinutes - $minutes")
            PreferenceStore.putInt(minutes, "smart_battery_initiation_maya_prediction_time_in_minutes")
        }

        // Stored as given; getTerminationTimeInMinutes reads it back.
        @JvmStatic
        fun setTerminationTimeInMinutes(minutes: Int) {
            BatteryModeLog.logger.debug("SetTerminationTimeInMinutes - $minutes")
            PreferenceStore.putInt(minutes, "smart_battery_termination_maya_prediction_time_in_minutes")
        }

        @JvmStatic
        fun setLastFullBatteryTimestamp(timestamp: Long) {
            BatteryModeLog.logger.debug("Set lastFullBatteryTimestamp - $timestamp")
            PreferenceStore.putLong(
                "smart_battery_last_full_battery_timestamp",
                timestamp,
            )
        }

        /**
         * Hibernation of the persistent (charge limit) mode: the mode is turned off until the
         * battery is full again (RechargeTimeTracker then restores it).
         */
        @JvmStatic
        fun applyPersistentModeHibernation() = disablePersistentMode()
    }

    /**
     * The preference is the source of truth, and the secure setting counts as on only when it
     * equals 1. Example: with the preference true and the secure value 0, they differ, so true is
     * pushed to the setting and true is returned. When they agree, nothing is written.
     */
    fun isJalviBexEnabled(): Boolean {
            val result = PreferenceStore.getBoolean("battery_protection_enabled", false)
            // Keep the secure system setting in sync with the stored preference
            if ((MotorolaSettings.Secure.getInt(AppContextHelper.getActionsApplication().contentResolver, "battery_protection_enabled", 0) == 1) != result) {
                MotorolaSettingsManager.setJalviBexEnabled(result)
            }
            return result
        }

    fun isMayaPredictionModeEnabled(): Boolean = PreferenceStore.getBoolean("smart_battery_maya_prediction_mode_enabled", false)

    /**
     * Reading has a one-time side effect. If canUseSecurePlugIns is true and the forced-reset flag
     * is unset, the first call stores persistent mode as false, sets the flag and returns false.
     * From then on, and always when canUseSecurePlugIns is false, the stored value is returned,
     * defaulting to true on non-legacy devices and false on legacy ones.
     */
    fun isPersistentModeEnabled(): Boolean {
            BatteryModeLog.logger.debug("isPersistentModeEnabled - Check if device is in persistent mode.")
            if (!DeviceProperties.canUseSecurePlugIns || PreferenceStore.getBoolean("smart_battery_lotx_androidv_forced_reset", false)) {
                BatteryModeLog.logger.debug("isPersistentModeEnabled - Build is below V or hasAlreadyForcedReset = true")
                return PreferenceStore.getBoolean("smart_battery_persistent_mode_enabled", !DeviceCapabilities.isDeviceLegacy)
            }
            BatteryModeLog.logger.debug("isPersistentModeEnabled - hasAlreadyForcedReset: false")
            BatteryModeLog.logger.debug("forceOverchargeProtectionResetInternal")
            PreferenceStore.putBoolean("smart_battery_persistent_mode_enabled", false)
            PreferenceStore.putBoolean("smart_battery_lotx_androidv_forced_reset", true)
            return false
        }

    /**
     * When nothing is stored, falls back to ScheduleDefaults.DEFAULT_WAKE_MINUTES (06:30)
     * truncated with toInt.
     */
    fun getTerminationTimeInMinutes(): Int {
        return PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            ScheduleDefaults.DEFAULT_WAKE_MINUTES.toInt(),
            "smart_battery_termination_maya_prediction_time_in_minutes"
        )
    }

    /**
     * The start of the prediction window in minutes of the day; 21:00 when nothing is stored.
     */
    val initialTimeInMinutes: Int
        get() = PreferenceStore.getInt(
            "com.motorola.actions_preferences",
            ScheduleDefaults.DEFAULT_BEDTIME_MINUTES.toInt(),
            "smart_battery_initiation_maya_prediction_time_in_minutes"
        )

    /**
     * Renamed on the JVM because its getter would otherwise clash with
     * getTerminationTimeInMinutes(); both return the same value.
     */
    @get:JvmName("terminationTimeInMinutesValue")
    val terminationTimeInMinutes: Int get() = getTerminationTimeInMinutes()

    // The protection mode (0 prediction, 1 persistent) and schedule under the names the
    // controllers read.
    fun getJalviBexMode(): Int = getCurrentMode()

    fun getJalviBexSchedule(): JalviBexSchedule = schedule








    /**
     * Takes no value and always resets lowerLimit to -1, the same as its initial value.
     */
    fun setLowerLimit() {
        BatteryModeLog.logger.debug("SetLowerLimit - -1")
        lowerLimit = -1
    }

    fun setUpperLimit(upperLimit: Int) {
        LogFormatter.logValue("SetUpperLimit - ", upperLimit, BatteryModeLog.logger)
        this.upperLimit = upperLimit
    }


    
    fun isPersistentModeHibernationEnabled(): Boolean {
        return PreferenceStore.getBoolean("com.motorola.actions_preferences", "smart_battery_persistent_mode_hibernation_enabled", false)
    }

    
    /**
     * Stores the flag, then pushes the same value into hibernationFlow for its collectors.
     */
    fun setPersistentModeHibernationActive(isActive: Boolean) {
        BatteryModeLog.logger.debug("SetPersistentModeHibernationActive - $isActive")
        PreferenceStore.setBoolean("smart_battery_persistent_mode_hibernation_enabled", isActive)
        hibernationFlow.value = isActive
    }

    
    /**
     * Only stores the readiness flag; no flow or field here tracks it.
     */
    fun setMayaPredictionReadyToGet(isReadyToGet: Boolean) {
        BatteryModeLog.logger.debug("SetMayaPredictionReadyToGet - $isReadyToGet")
        PreferenceStore.setBoolean("smart_battery_is_maya_prediction_ready_to_get", isReadyToGet)
    }

    
    /**
     * Like the hibernation setter, stores the value first and then publishes it on
     * userPatternFlow.
     */
    fun setUserPatternTime(time: String) {
        BatteryModeLog.logger.debug("SetUserPatternTime - $time")
        PreferenceStore.setString("smart_battery_user_pattern_time", time)
        userPatternFlow.value = time
    }

    /** Whether the battery hibernates (a week without a full charge); a full charge ends it. */
    fun isHibernationActive(): Boolean = isPersistentModeHibernationEnabled()

    /**
     * Delegates to setPersistentModeHibernationActive, so it writes the same preference and
     * hibernationFlow.
     */
    fun setHibernationActive(isActive: Boolean) = setPersistentModeHibernationActive(isActive)
}
