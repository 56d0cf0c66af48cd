/*
 * Implements a family of debug settings entries, chosen by the integer mode, that read and write
 * keys in the com.motorola.actions_preferences store. applyChange performs the mode's action: it
 * flips a boolean, cycles a string, clears stores or toggles a service component.
 * showChangeMessage then shows feedback for modes 5, 7, 8, 11 and 12, and refreshLabels rebuilds
 * the title and summary from the stored values. The three methods share state only through
 * PreferenceStore, so the message and labels reflect whatever applyChange wrote. A mode missing
 * from a given when block does nothing in that method.
 */
package debugsettings

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import app.actions.support.AppContextHelper
import app.device.ServiceController
import app.settings3.BaseFeature
import app.keys.LazyUtils
import com.motorola.actions.R
import com.motorola.actions.core.debug.DebugOptionsService
import com.motorola.actions.ui.androidsettings.battery.suggestion.SettingsSuggestionActivityValbeVex
import app.features.FeatureManager
import app.preferences.PreferenceStore
import java.util.concurrent.TimeUnit

/**
 * mode selects the behaviour in every method. Values outside 1 to 13 match no branch. Modes 5, 7,
 * 8 and 11 get no labels from refreshLabels, so their title and summary keep SettingItem's empty
 * defaults unless something else sets them.
 */
class DebugPreferenceItem(val mode: Int) : SettingItem() {
    companion object {
        @JvmStatic
        val photoDebugModeSummary: String
            get() {
                // Reads the stored photo debug mode with NONE as the default and maps it to a
                // description. Any value other than NONE, FAILURE or SUCCESS gets the "all"
                // description, and that includes unknown strings the cycle in applyChange never
                // writes.
                val photoDebugMode = PreferenceStore.getString(
                    "com.motorola.actions_preferences",
                    "ad_photo_debug_mode", "NONE"
                )

                return SettingItem.getResourceString(
                    if (TextUtils.equals(photoDebugMode, "NONE"))
                        R.string.settings_item_photo_debug_mode_description_none
                    else if (TextUtils.equals(photoDebugMode, "FAILURE"))
                        R.string.settings_item_photo_debug_mode_description_failure
                    else if (TextUtils.equals(photoDebugMode, "SUCCESS"))
                        R.string.settings_item_photo_debug_mode_description_success
                    else
                        R.string.settings_item_photo_debug_mode_description_all
                )
            }
    }

    override fun applyChange() {
        when (mode) {
            // Modes 1 to 4 each flip one boolean. The current value, false when unset, is read
            // from com.motorola.actions_preferences and its negation is written back, so the first
            // press on an unset key stores true.
            1 -> PreferenceStore.putBoolean(
                "key_pa_notify_rec_alarms",
                !PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_pa_notify_rec_alarms",
                    false
                )
            )

            2 -> PreferenceStore.putBoolean(
                "key_pa_notify_bad_weather_at_event",
                !PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_pa_notify_bad_weather_at_event",
                    false
                )
            )

            3 -> PreferenceStore.putBoolean(
                "key_pa_notify_battery_level",
                !PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_pa_notify_battery_level",
                    false
                )
            )

            4 -> PreferenceStore.putBoolean(
                "key_pa_notify_calendar_alarm",
                !PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_pa_notify_calendar_alarm",
                    false
                )
            )

            // Mode 5 toggles the FDN delay. A stored delay mode of 0, which is also the default,
            // becomes 1, and key_time_since_activation is set to 8 days (691,200,000 ms). Any
            // other stored value becomes 0, and the time is reset to 0.
            5 -> {
                FeatureManager.getInstance()

                var delayMode = 1
                val timeSinceActivation: Long
                if (PreferenceStore.getInt(
                        "com.motorola.actions_preferences", 0,
                        "key_fdn_delay_mode"
                    ) == 0
                ) {
                    timeSinceActivation = TimeUnit.DAYS.toMillis(8L)
                } else {
                    delayMode = 0
                    timeSinceActivation = 0L
                }

                // putInt takes the value first and the key second, the reverse of putBoolean and
                // putLong.
                PreferenceStore.putInt(delayMode, "key_fdn_delay_mode")
                PreferenceStore.putLong("key_time_since_activation", timeSinceActivation)
            }

            6 -> {
                // Mode 6 flips the ChopChop toast flag. It switches DebugOptionsService's
                // component to match before building the intent, then starts the service with the
                // new state in extra_debug_option_state.
                val focToastErrors = !PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences", "key_foc_toast_errors", false
                )
                PreferenceStore.putBoolean("key_foc_toast_errors", focToastErrors)
                ServiceController.setComponentEnabled(
                    DebugOptionsService::class.java,
                    focToastErrors
                )

                // Inform the Debug Options Service that the ChopChop preference is toggled
                val intent = Intent(
                    AppContextHelper.getActionsApplication(),
                    DebugOptionsService::class.java
                )
                intent.setAction("action_debug_chop_chop_toast_errors")
                intent.putExtra("extra_debug_option_state", focToastErrors)
                ServiceController.startServiceSafely(intent)

                // Mode 6 is the only mode that refreshes its labels inside applyChange, so its
                // summary follows the new flag on whatever thread applyChange runs on.
                refreshLabels()
            }

            7 -> {
                // Mode 7 empties both the main preferences file and its backup. Its toast comes
                // later from showChangeMessage.
                PreferenceStore.clear("com.motorola.actions_preferences")
                PreferenceStore.clear("com.motorola.actions_preferences_backup")
            }

            8 -> {
                // Mode 8 loads the feature list first, then clears each feature's own settings
                // preferences. The safe calls skip any feature whose preferences are null.
                val getComponentFactory = app.settings3.ServiceLocator
                getComponentFactory.load()
                for (baseFeature: BaseFeature in getComponentFactory.features) {
                    val settingsPreferences = baseFeature
                        .getSettings(baseFeature.settingsName).preferences

                    settingsPreferences?.edit()?.clear()?.apply()
                }
            }

            9 -> {
                // Mode 9 only resets key_rationale_shown to false. refreshLabels appends that flag
                // to the summary.
                PreferenceStore.putBoolean(
                    "key_rationale_shown",
                    false
                )
            }

            10 -> {
                // Mode 10 turns the optimized charging suggestion on in both the preference and
                // the suggestion activity's component state. No branch here turns them off.
                PreferenceStore.putBoolean(
                    "key_optimized_charging_settings_suggestion_enabled",
                    true
                )

                ServiceController.setComponentEnabled(
                    SettingsSuggestionActivityValbeVex::class.java,
                    true
                )
            }

            11 -> {
                // Mode 11 removes the two already-shown markers from the backup file only,
                // fetching the store separately for each key. A null store skips that key's
                // removal.
                val preferences = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences_backup")
                preferences?.edit()?.remove("qs_screen_already_shown")?.apply()
                val preferences1 = PreferenceStore.getSharedPreferences("com.motorola.actions_preferences_backup")
                preferences1?.edit()?.remove("ad_screen_already_shown")?.apply()
            }

            // Mode 12 cycles NONE to FAILURE to SUCCESS to ALL and back to NONE. A null or unknown
            // stored value restarts at NONE.
            12 -> PreferenceStore.putString(
                "ad_photo_debug_mode",
                when (PreferenceStore.getString(
                    "com.motorola.actions_preferences",
                    "ad_photo_debug_mode", "NONE"
                )
                ) {
                    "NONE" -> "FAILURE"
                    "FAILURE" -> "SUCCESS"
                    "SUCCESS" -> "ALL"
                    "ALL" -> "NONE"
                    null -> "NONE"
                    else -> "NONE"
                }
            )

            // Mode 13 flips a flag whose default is true, unlike modes 1 to 4, so the first press
            // on an unset key stores false.
            13 -> PreferenceStore.putBoolean(
                "key_toggle_real_maya_predictions",
                !PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_toggle_real_maya_predictions", true
                )
            )
        }
    }

    override fun showChangeMessage() {
        // Modes other than 5, 7, 8, 11 and 12 return here without a toast or a label change.
        when (mode) {
            7 -> Toast.makeText(
                AppContextHelper.getActionsApplication(),
                getResourceString(R.string.default_values_cleared_snack),
                Toast.LENGTH_SHORT
            ).show()

            8 -> Toast.makeText(
                AppContextHelper.getActionsApplication(),
                R.string.settings_item_clear_all_description,
                Toast.LENGTH_SHORT
            ).show()

            5 -> {
                // FDN is rescheduled before the toast. The toast then reads key_fdn_delay_mode as
                // applyChange left it: 0 shows NORMAL and anything else shows DEBUG, so a toggle
                // away from the default reports DEBUG.
                FeatureManager.getInstance().scheduleFdn()
                val application = AppContextHelper.getActionsApplication()
                FeatureManager.getInstance()

                Toast.makeText(
                    application,
                    "FDN delay changed to: " + (if (PreferenceStore.getInt(
                            "com.motorola.actions_preferences", 0,
                            "key_fdn_delay_mode"
                        ) == 0
                    ) "NORMAL" else "DEBUG"), Toast.LENGTH_SHORT
                ).show()
            }

            11 -> Toast.makeText(
                AppContextHelper.getActionsApplication(),
                R.string.tutorial_heuristic_experimental_items_reset,
                Toast.LENGTH_SHORT
            ).show()

            12 -> {
                // The toast shows the raw stored mode name. The summary is updated here because
                // applyChange never calls refreshLabels for mode 12.
                Toast.makeText(
                    AppContextHelper.getActionsApplication(),
                    PreferenceStore.getString(
                        "com.motorola.actions_preferences",
                        "ad_photo_debug_mode", "NONE"
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                summary = photoDebugModeSummary
            }
        }
    }

    override fun refreshLabels() {

        when (mode) {
            // Modes 1 to 4 follow one pattern: a fixed title, and a summary picked as enabled or
            // disabled from the same boolean applyChange flips, false when unset.
            1 -> {
                title = getResourceString(R.string.settings_item_description_ignore_pa_notification)
                summary = getResourceString(
                    if (PreferenceStore.getBoolean(
                            "com.motorola.actions_preferences",
                            "key_pa_notify_rec_alarms",
                            false
                        )
                    ) R.string.settings_item_description_ignore_pa_notification_enabled
                    else R.string.settings_item_description_ignore_pa_notification_disabled
                )
            }

            2 -> {
                title = getResourceString(R.string.settings_item_description_ignore_weather)
                summary = getResourceString(
                    if (PreferenceStore.getBoolean(
                            "com.motorola.actions_preferences",
                            "key_pa_notify_bad_weather_at_event",
                            false
                        )
                    ) R.string.settings_item_description_ignore_weather_enabled
                    else R.string.settings_item_description_ignore_weather_disabled
                )
            }

            3 -> {
                title = getResourceString(R.string.settings_item_description_ignore_pa_battery)
                summary = getResourceString(
                    if (PreferenceStore.getBoolean(
                            "com.motorola.actions_preferences",
                            "key_pa_notify_battery_level",
                            false
                        )
                    ) R.string.settings_item_description_ignore_pa_battery_enabled
                    else R.string.settings_item_description_ignore_pa_battery_disabled
                )
            }

            4 -> {
                title = getResourceString(R.string.settings_item_description_ignore_pa_calendar)
                summary = getResourceString(
                    if (PreferenceStore.getBoolean(
                            "com.motorola.actions_preferences",
                            "key_pa_notify_calendar_alarm",
                            false
                        )
                    ) R.string.settings_item_description_ignore_pa_calendar_enabled
                    else R.string.settings_item_description_ignore_pa_calendar_disabled
                )
            }

            6 -> {
                title = getResourceString(R.string.settings_item_description_foc_toasts)
                // This reads the same flag as mode 6 in applyChange, which calls this method right
                // after writing, so the summary matches the toggle at once.
                val focToastErrors =
                    PreferenceStore.getBoolean("com.motorola.actions_preferences", "key_foc_toast_errors", false)
                summary = getResourceString(
                    if (focToastErrors) R.string.settings_item_description_foc_toasts_enabled
                    else R.string.settings_item_description_foc_toasts_disabled
                )
            }

            9 -> {
                title = getResourceString(R.string.settings_item_timeofcharge_description)
                var alreadyshown = getResourceString(R.string.settings_item_description_smart_charging)
                // The boolean is appended as text with no separator, so the summary is the
                // resource string followed directly by true or false. After mode 9's applyChange
                // it ends in false.
                alreadyshown += (PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_rationale_shown",
                    false
                ))
                summary = alreadyshown
            }

            10 -> {
                // Mode 10's labels are fixed and never show whether the suggestion is enabled.
                title = getResourceString(R.string.settings_item_description_smart_charging_section)
                summary = getResourceString(R.string.settings_item_description_smart_charging_subtitle)
            }

            12 -> {
                title = getResourceString(R.string.settings_item_photo_debug_mode_title)
                // The companion getter is shared with showChangeMessage, so both paths produce the
                // same summary for a given stored mode.
                summary = photoDebugModeSummary
            }

            13 -> {
                title = getResourceString(R.string.settings_item_description_disable_real_maya_predictions_title)
                // The default here is true, the same as in applyChange, so an unset key shows the
                // enabled description.
                val summaryResId: Int = if (PreferenceStore.getBoolean(
                        "com.motorola.actions_preferences",
                        "key_toggle_real_maya_predictions", true
                    )
                ) {
                    R.string.settings_item_description_disable_real_maya_predictions_enabled
                } else {
                    R.string.settings_item_description_disable_real_maya_predictions_disabled
                }
                summary =
                    getResourceString(summaryResId)
            }

            else -> {}
        }
    }
}
