/*
 * Gathers the compile-time constants the context-engine SDK shares: service package names, an
 * opt-in activity class, a permission string, intent extra keys, broadcast actions and integer
 * codes for charge rate, context class, transition type and status. Each value is a const val, so
 * it is inlined into every caller when compiled, and changing one means rebuilding those callers.
 */
package com.motorola.aiservices.sdk.contextengine

internal object CEConstants {
    const val MYA_PACKAGE_NAME = "com.motorola.aiservices"

    const val MYA_PACKAGE_NAME_FCNT = "com.fcnt.aiservices"
    const val OPTIN_ACTIVITY = "com.motorola.mya.semantic.ui.screen.OptinActivity"

    const val CONTEXT_ENGINE_PERMISSION =
        "com.motorola.mya.aiservices.engine.permission.CONTEXT_ENGINE"

    // Intent extras
    const val EXTRA_CLASS = "context_class"
    const val EXTRA_CONTEXT_ID = "context_id"
    const val EXTRA_TRANSITION = "transition_type"
    const val EXTRA_DRIVE_SOURCE = "drive_source"
    const val EXTRA_CONTEXT_CONFIDENCE = "context_confidence"
    const val EXTRA_USER_WAKEUP_TS = "wakeup_ts"
    const val EXTRA_USER_RETIRE_TS = "retire_ts"
    const val EXTRA_BLUETOOTH_NAME = "bluetooth_name"
    const val EXTRA_BLUETOOTH_ADDRESS = "bluetooth_address"
    const val EXTRA_WIFI_SSID = "wifi_ssid"
    const val EXTRA_WIFI_BSSID = "wifi_bssid"
    const val EXTRA_CHARGING_RATE = "charging_rate"
    const val EXTRA_DND_ON = "dnd_on"
    const val EXTRA_VOLUME_LEVEL = "volume_level"
    const val EXTRA_BT_DEVICE_CLASS = "bt_device_class"
    const val EXTRA_BLUETOOTH_PROFILE = "bluetooth_profile"
    const val EXTRA_STATUS_CODE = "status_code"
    const val EXTRA_DENIED_PERMISSIONS = "denied_permissions"
    const val EXTRA_MEETING_ID = "meeting_id"

    /**
     * Charge-rate codes run 0 to 4.
     */
    const val BATTERY_CHARGE_RATE_NONE = 0
    const val BATTERY_CHARGE_RATE_WEAK = 2
    /**
     * The numbers do not follow strength: WEAK is 2 while NORMAL is 1, so code that ranks rates
     * with < or > would put WEAK above NORMAL.
     */
    const val BATTERY_CHARGE_RATE_NORMAL = 1
    const val BATTERY_CHARGE_RATE_TURBO = 3
    const val BATTERY_CHARGE_RATE_HYPER = 4

    const val CLASS_USER_ACTIVITY = 1
    const val CLASS_DEVICE_ACTIVITY = 2
    const val CLASS_LOCATION = 3
    const val CLASS_CUSTOM = 4
    const val CLASS_NOTIFICATION = 5
    const val CLASS_APP_USAGE = 6

    /**
     * Transition codes are 0, 1 and 2, separate from the 1-based context class codes above.
     */
    const val TRANSITION_TYPE_ENTER = 0
    const val TRANSITION_TYPE_EXIT = 1
    const val TRANSITION_TYPE_LEARNING = 2

    // Context change intent action
    const val ACTION_CONTEXT_CHANGE = "com.motorola.mya.engine.CONTEXT_CHANGE"

    // Broadcast action indicating learning was disabled
    const val ACTION_LEARNING_DISABLED = "com.motorola.aiservices.LEARNING_DISABLED"

    // common status codes
    const val STATUS_LOCATION_ON = 101
    const val STATUS_LOCATION_ON_WITH_LOW_ACCURACY = 102

    /**
     * Error codes are negative, while the location status codes above are positive, so the sign
     * alone tells an error from a status.
     */
    const val ERROR_LOCATION_REMOVED = -101
    const val ERROR_LOCATION_OFF = -102
    const val ERROR_PERMISSION_DISABLED = -103
    const val ERROR_LEARNING_DISABLED = -104
}
