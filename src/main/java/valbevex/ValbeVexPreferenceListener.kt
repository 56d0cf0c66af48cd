/*
 * Forwards changes to a fixed set of smart battery preference keys to the ValbeVexThread as a
 * CONFIGURATION_CHANGED event, after logging each new value. Keys outside the set are ignored, so
 * unrelated preference writes do not disturb the thread.
 */
package valbevex

import android.content.SharedPreferences
import app.valbevex4.ControllerEventType
import app.valbevex4.PIEvent
import app.battery.prediction.ValbeVexLog

class ValbeVexPreferenceListener(private val callback: ValbeVexThread) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        ValbeVexLog.logger.debug("PreferenceChanged - Key - onSharedPreferenceChanged: $key")
        // This first when only logs. Boolean keys log false and integer keys log -1 when the value
        // is absent; for example, a removed initiation time logs "New value: -1".
        when (key) {
            "smart_battery_maya_prediction_mode_enabled" -> ValbeVexLog.logger.debug(
                "New value: " +
                sharedPreferences.getBoolean(
                    key,
                    false
                )
            )
            "smart_battery_is_maya_prediction_ready_to_get" -> ValbeVexLog.logger.debug(
                "New value: " +
                sharedPreferences.getBoolean(
                    key,
                    false
                )
            )
            "smart_battery_initiation_maya_prediction_time_in_minutes" -> ValbeVexLog.logger.debug(
                "New value: " +
                sharedPreferences.getInt(
                    key, -1
                )
            )
            "smart_battery_termination_maya_prediction_time_in_minutes" -> ValbeVexLog.logger.debug(
                "New value: " +
                sharedPreferences.getInt(
                    key, -1
                )
            )
            "smart_battery_persistent_mode_enabled" -> ValbeVexLog.logger.debug(
                "New value: " +
                sharedPreferences.getBoolean(key, false)
            )
        }
        // This second when matches the same five keys. A null key, which the platform passes when
        // preferences are cleared, matches no branch and posts nothing.
        when (key) {
            "smart_battery_maya_prediction_mode_enabled", "smart_battery_is_maya_prediction_ready_to_get", "smart_battery_initiation_maya_prediction_time_in_minutes", "smart_battery_termination_maya_prediction_time_in_minutes", "smart_battery_persistent_mode_enabled" -> {
                callback.postEvent(PIEvent(ControllerEventType.CONFIGURATION_CHANGED))
            }
            else -> {
            }
        }
    }
}
