package com.motorola.aiservices.contextengine.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Names of the device settings whose changes can be observed.
 */
@Parcelize
enum class DeviceSetting : Parcelable {
    /**
     * SAFE_MODE_SETTING has no matching Contexts value, so ContextRule cannot express it.
     */
    DND_SETTING, RINGER_VOLUME_SETTING, BATTERY_SAVER_MODE, NOTIFICATION_HISTORY_SETTING, SAFE_MODE_SETTING, WIFI_SETTING, BLUETOOTH_SETTING, AIRPLANE_MODE, MOBILE_DATA_SETTING
}
