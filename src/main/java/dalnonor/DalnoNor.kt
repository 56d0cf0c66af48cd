/*
 * Reads and writes edge-light options in MotorolaSettings. When
 * MotorolaSettingsManager.isDalnoNorV2() is false it uses the Global table, and when it is true it
 * uses the Secure table. Most setters write 1 or 0 to a settings key and then copy the same value
 * into PreferenceStore, so the settings table and the preferences stay in step only when these
 * setters are used. Getters read the table with a per-key default, log the result through LOG and
 * return it. Color is handled differently: setters store a string in Secure "edge_light_color",
 * while the current-color getters resolve an enum from a preference key and have a migration path
 * for a deprecated key that matches hex strings.
 */
package dalnonor

import logging.LogFormatter
import app.device.DeviceProperties
import app.device.Logger2
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.valvitia.SharedHelpers
import app.settings.SettingsLogger
import app.taptap.CardPriorityManager
import com.motorola.android.provider.MotorolaSettings
import common.MotorolaSettingsManager
import app.preferences.PreferenceStore
import app.features.FeatureKey
import java.util.Locale

object DalnoNor {
    @JvmField
    val LOG = Logger2(DalnoNor::class.java, FeatureKey.EDGE_LIGHTS.tag)

    /**
     * A custom getter, so the application's content resolver is fetched again on every access
     * rather than cached in the object.
     */
    private val resolver get() = AppContextHelper.getActionsApplication().contentResolver

    /**
     * Reads Secure "edge_light_color" as an int, with 0 when the key is missing, and adds an
     * offset of 5 on devices where DeviceProperties.isNotBurtonOrRacer() is true. For example, a
     * stored 2 returns 7 on those devices and 2 on others.
     */
    fun getColorValue(): Int {
        var color = MotorolaSettings.Secure.getInt(resolver, "edge_light_color", 0)
        if (DeviceProperties.isNotBurtonOrRacer()) {
            color += 5
        }
        LOG.debug( SharedHelpers.concatIntAndString(color, "GetDalnoNorColor - Current Color = "))
        return color
    }

    @JvmStatic
    fun isFeatureSupported(): Boolean {
        // Both conditions must hold. When isDalnoNorV2() is false, isServiceEnabled() returns
        // false without reading any stored state.
        val isFeatureSupported = MotorolaSettingsManager.isDalnoNorV2() && !DeviceProperties.isExcludedDevice()
        LOG.debug(
            LogFormatter.format("CheckFeatureSupport - Supported = ", isFeatureSupported)
        )
        return isFeatureSupported
    }

    /**
     * Returns false when the feature is unsupported. Otherwise it reads the enabled flag from the
     * table chosen by the V2 check and treats only the value 1 as enabled.
     */
    fun isServiceEnabled(): Boolean {
        val isServiceEnabled =
            if (!isFeatureSupported()) {
                false
            } else {
                // Converts the feature's boolean default into the 1/0 form stored in the settings
                // table.
                val defaultSettingForState =
                    if (FeatureType.EDGE_LIGHTS.defaultSettingForState) 1 else 0

                // A missing value (-1) is replaced by the feature's default state
                val state =
                    if (!MotorolaSettingsManager.isDalnoNorV2()) {
                        var settingsState = MotorolaSettings.Global.getInt(resolver, "edge_light_feature_enabled", -1)
                        if (settingsState == -1) {
                            MotorolaSettings.Global.putInt(resolver, "edge_light_feature_enabled", defaultSettingForState)
                            settingsState = defaultSettingForState
                        }
                        settingsState
                    } else {
                        var jalneTorEnabledState = MotorolaSettings.Secure.getInt(
                            resolver,
                            "edge_light_feature_enabled", -1
                        )
                        // Reading has a side effect. The first read that finds no value writes the
                        // default back, so later reads see a stored value. For example, with a
                        // default of true, a missing key becomes 1 and the method returns true.
                        if (jalneTorEnabledState == -1) {
                            MotorolaSettings.Secure.putInt(
                                resolver,
                                "edge_light_feature_enabled", defaultSettingForState
                            )
                            jalneTorEnabledState = defaultSettingForState
                        }
                        jalneTorEnabledState
                    }

                MotorolaSettingsManager.LOG.debug(
                    LogFormatter.formatWithDefault(
                        state,
                        defaultSettingForState,
                        "isDalnoNorEnabled = ",
                        " default state: "
                    )
                )

                // Any stored value other than 1 counts as disabled. For example, 2 returns false.
                state == 1
            }

        LOG.debug(
            LogFormatter.format("CheckServiceEnabled - Enabled = ", isServiceEnabled)
        )

        return isServiceEnabled
    }

    /**
     * Writes only the settings key. It does not touch the ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5
     * preference that getCurrentColor reads outside its migration path.
     */
    fun setColor(color: JalneTorColor) {
        if (color == JalneTorColor.COLOR_PERSONALIZE) {
            // COLOR_PERSONALIZE is stored as the literal "SYSTEM_COLOR" instead of a hex string.
            // The migration branches match a stored string against getColorHex values, so they
            // resolve it only if some entry's hex equals that literal.
            MotorolaSettings.Secure.putString(resolver, "edge_light_color", "SYSTEM_COLOR")
        } else {
            val colorHex: String = getColorHex(color.colorRes)
            MotorolaSettings.Secure.putString(resolver, "edge_light_color", colorHex)
        }

        LOG.debug("Set Edge Lights color to " + color)
    }

    /**
     * Same logic as setColor, but for the V4 enum, and it writes the same "edge_light_color" key.
     * Whichever of the two setters ran last determines the stored string.
     */
    fun setColorV4(color: JalneTorColorV4) {
        if (color == JalneTorColorV4.COLOR_PERSONALIZE) {
            MotorolaSettings.Secure.putString(resolver, "edge_light_color", "SYSTEM_COLOR")
        } else {
            val colorHex: String = getColorHex(color.colorRes)
            MotorolaSettings.Secure.putString(resolver, "edge_light_color", colorHex)
        }

        LOG.debug("Set Edge Lights color to " + color)
    }

    /**
     * Resolves the current color. If the new preference key is absent and the deprecated key is
     * present in the backup store, the color comes from the live settings string. Otherwise it
     * comes from the stored key via getColorByKey.
     */
    fun getCurrentColor(): JalneTorColor {
        var currentColor: JalneTorColor?
        // Migrate a color that was saved under the deprecated key
        if (!PreferenceStore.containsKey("com.motorola.actions_preferences_backup", "ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5") &&
            PreferenceStore.containsKey(
                "com.motorola.actions_preferences_backup",
                "ACTIONS_CURRENT_EDGE_LIGHTS_COLOR"
            )
        ) {
            // The live "edge_light_color" setting is matched against the hex of every
            // JalneTorColor first. Only if nothing matches is the V4 table tried, and its key is
            // then mapped through getColorByKey.
            val colorHex = MotorolaSettings.Secure.getString(resolver, "edge_light_color")
            LOG.debug("Edge light was using a deprecated key, color hex saved = " + colorHex)
            currentColor = JalneTorColor.entries.firstOrNull { colorHex == getColorHex(it.colorRes) }
            if (currentColor == null) {
                JalneTorColorV4.entries.firstOrNull { colorHex == getColorHex(it.colorRes) }?.let {
                    currentColor = getColorByKey(it.key)
                }
            }
            // Only the deprecated key is removed. The resolved color is not written to
            // ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5 here.
            PreferenceStore.remove("ACTIONS_CURRENT_EDGE_LIGHTS_COLOR")
        } else {
            // Falls back to "color_personalize_v4" when the key is unset. The !! asserts that
            // PreferenceStore returns non-null once a default is given. The key is passed through
            // getColorByKey, so V4-style keys can still map to a JalneTorColor through aliases.
            val storedVersion = PreferenceStore.getString(
                "ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5",
                "color_personalize_v4"
            )!!
            currentColor = getColorByKey(storedVersion)
        }
        LOG.debug("Get current edge lights v5 color = " + currentColor)
        // Because getColorByKey never returns null, COLOR_ONE can only come from the migration
        // branch, when the stored string matched no hex in either enum table.
        return currentColor ?: JalneTorColor.COLOR_ONE
    }

    /**
     * Same decision between migration and stored key as getCurrentColor, but it resolves only
     * within JalneTorColorV4. Every unmatched case falls back to COLOR_PERSONALIZE, never
     * COLOR_ONE.
     */
    fun getCurrentColorV4(): JalneTorColorV4 {
        var currentColor: JalneTorColorV4?
        // Migrate a color that was saved under the deprecated key
        if (!PreferenceStore.containsKey("com.motorola.actions_preferences_backup", "ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5") &&
            PreferenceStore.containsKey(
                "com.motorola.actions_preferences_backup",
                "ACTIONS_CURRENT_EDGE_LIGHTS_COLOR"
            )
        ) {
            val colorHex = MotorolaSettings.Secure.getString(resolver, "edge_light_color")
            LOG.debug("Edge light was using a deprecated key, color hex saved = " + colorHex)
            // Only the V4 table is searched here. There is no second pass through JalneTorColor,
            // unlike the V5 getter.
            currentColor = JalneTorColorV4.entries.firstOrNull { colorHex == getColorHex(it.colorRes) }
            PreferenceStore.remove("ACTIONS_CURRENT_EDGE_LIGHTS_COLOR")
            if (currentColor == null) {
                currentColor = JalneTorColorV4.COLOR_PERSONALIZE
            }
        } else {
            val storedVersion = PreferenceStore.getString(
                "ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5",
                "color_personalize_v4"
            )!!
            // Matches on the exact key only. V4 entries have no alias lookup, so for example a
            // V5-only key ends in COLOR_PERSONALIZE.
            currentColor = JalneTorColorV4.entries.firstOrNull { storedVersion == it.key }
            currentColor = currentColor ?: JalneTorColorV4.COLOR_PERSONALIZE
        }

        LOG.debug("Get current edge lights v4 color = " + currentColor)
        // Both branches assign a non-null value before this point, so this assertion does not
        // throw.
        return currentColor!!
    }

    /**
     * Returns the start time exactly as stored, with no parsing. A missing key gives "" instead of
     * null.
     */
    fun getLimitedTimeStart(): String {
        val onStartTime = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getString(resolver, "edge_light_limited_time_start")
        } else {
            MotorolaSettings.Secure.getString(resolver, "edge_light_limited_time_start")
        }
        LOG.debug("GetTimeOnStart - Start Time = $onStartTime")
        return onStartTime ?: ""
    }

    /**
     * An empty string is ignored entirely: nothing is written to either store and nothing is
     * logged. This means the start time cannot be cleared through this method.
     */
    fun setLimitedTimeStart(startTime: String) {
        if (startTime.isNotEmpty()) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                try {
                    MotorolaSettings.Global.putString(
                        resolver,
                        "edge_light_limited_time_start", startTime
                    )
                } catch (e: ClassNotFoundException) {
                    // ClassNotFoundException is caught only on the Global path. After it is
                    // caught, execution continues, so the preference below is still written even
                    // though the settings write failed.
                    SettingsLogger.LOG.debug("ClassNotFoundException setMotoSettingValueAsString")
                }
            } else {
                MotorolaSettings.Secure.putString(
                    resolver,
                    "edge_light_limited_time_start", startTime
                )
            }

            // Copies the start time into PreferenceStore after the settings write, whichever table
            // was used.
            PreferenceStore.putString(
                "ACTIONS_EDGE_LIGHTS_START_ON_TIME",
                startTime
            )
            LOG.debug("SetTimeOnStart - Start Time = $startTime")
        }
    }

    /**
     * Mirrors getLimitedTimeStart for the end key: same table choice and the same "" fallback for
     * a missing value.
     */
    fun getLimitedTimeEnd(): String {
        val onEndTime = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getString(resolver, "edge_light_limited_time_end")
        } else {
            MotorolaSettings.Secure.getString(resolver, "edge_light_limited_time_end")
        }
        LOG.debug("GetTimeOnEnd - End Time = $onEndTime")
        return onEndTime ?: ""
    }

    /**
     * Same rules as setLimitedTimeStart: empty input is a no-op, and on the Global path the
     * ClassNotFoundException is swallowed while the preference is still written.
     */
    fun setLimitedTimeEnd(endTime: String) {
        if (endTime.isNotEmpty()) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                try {
                    MotorolaSettings.Global.putString(
                        resolver,
                        "edge_light_limited_time_end", endTime
                    )
                } catch (e: ClassNotFoundException) {
                    SettingsLogger.LOG.debug("ClassNotFoundException setMotoSettingValueAsString")
                }
            } else {
                MotorolaSettings.Secure.putString(
                    resolver,
                    "edge_light_limited_time_end", endTime
                )
            }

            PreferenceStore.putString(
                "ACTIONS_EDGE_LIGHTS_END_ON_TIME",
                endTime
            )
            LOG.debug("SetTimeOnEnd - End Time = $endTime")
        }
    }

    /**
     * Writes 1 or 0 to the table chosen by the V2 check. It does not check isFeatureSupported
     * first, so it writes even when isServiceEnabled would still report false.
     */
    fun setServiceEnabled(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_feature_enabled", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_feature_enabled", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_feature_enabled", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_feature_enabled", 0
                )
            }
        }

        // Runs on every call, whether the feature is being enabled or disabled, and before the
        // preference copy is written.
        CardPriorityManager.prioritize("displaycontainer/edge_lights")

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_ENABLED",
            enabled
        )
        LOG.debug("SetServiceEnabled - Enabled = $enabled")
    }

    /**
     * A missing key defaults to 1, so max brightness counts as enabled until it is explicitly set
     * to 0.
     */
    fun isMaxBrightnessEnabled(): Boolean {
        val isMaxBrightnessEnabled =
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.getInt(resolver, "edge_light_use_max_brightness", 1) == 1
            } else {
                MotorolaSettings.Secure.getInt(resolver,
                    "edge_light_use_max_brightness", 1) == 1
            }

        LOG.debug(
            LogFormatter.format("CheckMaxBrightnessEnabled - Enabled = ", isMaxBrightnessEnabled)
        )

        return isMaxBrightnessEnabled
    }

    /**
     * Like the other boolean setters, it writes 1 or 0 to the settings table first and then copies
     * the boolean into PreferenceStore under its own key.
     */
    fun setMaxBrightnessEnabled(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_use_max_brightness", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_use_max_brightness", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_use_max_brightness", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_use_max_brightness", 0
                )
            }
        }

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_MAX_BRIGHTNESS",
            enabled
        )
        LOG.debug("SetMaxBrightnessEnabled - Enabled = $enabled")
    }

    /**
     * Defaults to shown (1) when the key is missing. Only the exact value 1 reads as true.
     */
    fun isShowAlarms(): Boolean {
        val isShowAlarms = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getInt(resolver, "edge_light_show_alarm", 1) == 1
        } else {
            MotorolaSettings.Secure.getInt(resolver,
                "edge_light_show_alarm", 1) == 1
        }
        LOG.debug(LogFormatter.format("isShowAlarmsEnabled = ", isShowAlarms))
        return isShowAlarms
    }

    /**
     * Writes the alarm flag to the settings table, then copies it to
     * ACTIONS_EDGE_LIGHTS_SHOW_ALARMS.
     */
    fun setShowAlarms(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_alarm", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_alarm", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_alarm", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_alarm", 0
                )
            }
        }

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_SHOW_ALARMS", enabled
        )
        LOG.debug("SetShowAlarmsEnabled - Enabled = $enabled")
    }

    /**
     * Defaults to 1, so edge lights during calls count as on until they are cleared. Any other
     * stored value reads as false.
     */
    fun isShowInCall(): Boolean {
        val isShowInCall: Boolean
        isShowInCall = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getInt(resolver, "edge_light_show_in_call", 1) == 1
        } else {
            MotorolaSettings.Secure.getInt(resolver,
                "edge_light_show_in_call", 1) == 1
        }

        LOG.debug(LogFormatter.format("isShowIncomingCallsEnabled = ", isShowInCall))
        return isShowInCall
    }

    /**
     * The preference key used here, ACTIONS_EDGE_LIGHTS_SHOW_INCOMING_CALLS, differs from the
     * settings key "edge_light_show_in_call". Both must be kept in mind when renaming either one.
     */
    fun setShowInCall(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_in_call", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_in_call", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_in_call", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_in_call", 0
                )
            }
        }

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_SHOW_INCOMING_CALLS",
            enabled
        )
        LOG.debug("setShowIncomingCallsEnabled = $enabled")
    }

    /**
     * Defaults to 1 when missing. The stored int is compared with 1, so 0 or any other value reads
     * as off.
     */
    fun isShowNotifications(): Boolean {
        val isShowNotifications = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getInt(resolver, "edge_light_show_notifications", 1) == 1
        } else {
            MotorolaSettings.Secure.getInt(resolver,
                "edge_light_show_notifications", 1) == 1
        }
        LOG.debug(LogFormatter.format("isDalnoNorNotificationsOn = ", isShowNotifications))
        return isShowNotifications
    }

    /**
     * Copies the value into the preference ACTIONS_EDGE_LIGHTS_ENABLE_ON_NOTIFICATIONS after the
     * settings write.
     */
    fun setShowNotifications(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_notifications", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_notifications", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_notifications", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_notifications", 0
                )
            }
        }

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_ENABLE_ON_NOTIFICATIONS",
            enabled
        )
        LOG.debug("setDalnoNorNotifications = $enabled")
    }

    /**
     * Unlike the other flags, this one defaults to 0, so the limited-time mode reads as off until
     * it is explicitly set to 1.
     */
    fun isShowInLimitedTime(): Boolean {
        val isDisableTimeOn = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getInt(resolver, "edge_light_show_in_limited_time", 0) == 1
        } else {
            MotorolaSettings.Secure.getInt(
                resolver,
                "edge_light_show_in_limited_time", 0
            ) == 1
        }
        LOG.debug(LogFormatter.format("isDisableTimeOn = ", isDisableTimeOn))
        return isDisableTimeOn
    }

    /**
     * The boolean is stored under the preference name ACTIONS_EDGE_LIGHTS_DISABLE_ON_TIME. A true
     * here matches a true from isShowInLimitedTime, and the value is not inverted between the two
     * stores.
     */
    fun setShowInLimitedTime(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_in_limited_time", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_in_limited_time", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_in_limited_time", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_in_limited_time", 0
                )
            }
        }

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_DISABLE_ON_TIME",
            enabled
        )
        LOG.debug("setDisableTimeOn - On - $enabled")
    }

    /**
     * Defaults to 1 when missing, so the face-up animation counts as enabled on a fresh device.
     */
    fun isFaceUpAnimationEnabled(): Boolean {
        val isFaceUpAnimationEnabled = if (!MotorolaSettingsManager.isDalnoNorV2()) {
            MotorolaSettings.Global.getInt(resolver, "edge_light_show_face_up_animation", 1) == 1
        } else {
            MotorolaSettings.Secure.getInt(resolver,
                "edge_light_show_face_up_animation", 1) == 1
        }

        LOG.debug(
            LogFormatter.format("isFaceUpAnimationEnabled = ", isFaceUpAnimationEnabled)
        )

        return isFaceUpAnimationEnabled
    }

    /**
     * Writes the face-up flag to the settings table, then copies it to
     * ACTIONS_EDGE_LIGHTS_FACE_UP.
     */
    fun setFaceUpAnimation(enabled: Boolean) {
        if (enabled) {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_face_up_animation", 1)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_face_up_animation", 1
                )
            }
        } else {
            if (!MotorolaSettingsManager.isDalnoNorV2()) {
                MotorolaSettings.Global.putInt(resolver, "edge_light_show_face_up_animation", 0)
            } else {
                MotorolaSettings.Secure.putInt(
                    resolver,
                    "edge_light_show_face_up_animation", 0
                )
            }
        }

        PreferenceStore.putBoolean(
            "ACTIONS_EDGE_LIGHTS_FACE_UP",
            enabled
        )
        LOG.debug("setFaceUpEnabled = $enabled")
    }

    // Drops the first three characters of the color resource string and returns "#" plus the upper-cased rest
    fun getColorHex(colorRes: Int): String {
        // For example, a resource string "#ffaabbcc" becomes "aabbcc" and then "#AABBCC". A string
        // shorter than three characters makes substring throw. The upper-casing makes the
        // comparisons in the current-color getters independent of the case used in the resource.
        return AppContextHelper.getActionsApplication().resources.getString(colorRes)
            .substring(3).uppercase(Locale.ROOT).let { "#$it" }
    }

    /**
     * Tries an exact key match first, then membership in each entry's aliases, and finally
     * COLOR_PERSONALIZE. It never returns null. For example, an unknown key such as "x" resolves
     * to COLOR_PERSONALIZE.
     */
    fun getColorByKey(key: String): JalneTorColor {
        return JalneTorColor.entries.firstOrNull { key == it.key }
            ?: JalneTorColor.entries.firstOrNull { key in it.aliases } ?: JalneTorColor.COLOR_PERSONALIZE
    }
}
