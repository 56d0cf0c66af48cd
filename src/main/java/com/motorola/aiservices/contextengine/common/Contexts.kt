package com.motorola.aiservices.contextengine.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Associates the complex and mandatory Rule's String values behind string names.
 */
@Parcelize
enum class Contexts : Parcelable {
    /**
     * Output of location processing contexts.
     */
    // Covered at ContextRule.kt with "at_home" string
    AT_HOME,

    // Covered at ContextRule.kt with "at_work" string
    AT_WORK,

    // Covered at ContextRule.kt with "walking" string
    WALKING,

    // Covered at ContextRule.kt with "running" string
    RUNNING,

    // Covered at ContextRule.kt with "on_bicycle" string
    CYCLING,

    // Covered at ContextRule.kt with "still" string
    STILL,

    // Covered at ContextRule.kt with "in_vehicle" string
    IN_VEHICLE,

    // Covered at ContextRule.kt with "connected_to_car_dock" string
    CAR_DOCK,

    // Covered at ContextRule.kt with "driving" string
    DRIVING,

    // Covered at ContextRule.kt with "plugged_in_wired_headset" string
    WIRED_HEADSET,

    // Covered at ContextRule.kt with "connected_to_bluetooth" string
    BLUETOOTH_ACCESSORY_CONNECTED,

    // Covered at ContextRule.kt with "connected_to_wifi" string
    WIFI_AP_CONNECTED,

    // Covered at ContextRule.kt with "calendar_meeting" string
    CALENDAR_MEETING,

    // Covered at ContextRule.kt with "screen_lock" string
    SCREEN_LOCK,

    // Covered at ContextRule.kt with "alarm_alert" string
    ALARM_ALERT,

    // Covered at ContextRule.kt with "ringer_volume_setting" string
    RINGER_VOLUME_SETTING,

    // Covered at ContextRule.kt with "charging_status" string
    CHARGER_CONNECTION,

    // Covered at ContextRule.kt with "battery_change" string
    BATTERY_CHANGE,

    // Covered at ContextRule.kt with "gps_status" string
    GPS_STATUS,

    // Covered at ContextRule.kt with "app_launch" string
    APP_LAUNCH,

    // Covered at ContextRule.kt with "interruption_filter" string
    NOTIFICATION_INTERRUPT_FILTER_CHANGE,

    // Covered at ContextRule.kt with "notification_add" string
    NOTIFICATION_ADDED,

    // Covered at ContextRule.kt with "notification_remove" string
    NOTIFICATION_REMOVED,

    // Covered at ContextRule.kt with "time_changed" string
    TIME_CHANGED,

    // Covered at ContextRule.kt with "periodic_app_usage" string
    PERIODIC_APP_USAGE,

    // Covered at ContextRule.kt with "bluetooth_setting" string
    BLUETOOTH_SETTING,

    // Covered at ContextRule.kt with "wifi_setting" string
    WIFI_SETTING,

    // Covered at ContextRule.kt with "timezone_setting" string
    TIMEZONE_CHANGE,

    // Covered at ContextRule.kt with "sleep_pattern" string
    SLEEP_PATTERN,

    // Covered at ContextRule.kt with "dnd_setting" string
    DND_SETTING,

    // Covered at ContextRule.kt with "battery_saver_mode" string
    BATTERY_SAVER_MODE,

    // Covered at ContextRule.kt with "notification_history_setting" string
    NOTIFICATION_HISTORY_SETTING,

    // Covered at ContextRule.kt with "airplane_mode" string
    AIRPLANE_MODE,

    // Covered at ContextRule.kt with "mobile_data_setting" string
    MOBILE_DATA_SETTING,

    // Covered at ContextRule.kt with "cellular_signal_strength" string
    CELLULAR_SIGNAL_STRENGTH,

    // Covered at ContextRule.kt with "at_train_station" string
    AT_TRAIN_STATION,

    // Covered at ContextRule.kt with "at_bus_station" string
    AT_BUS_STATION,

    // Covered at ContextRule.kt with "at_taxi_station" string
    AT_TAXI_STATION,

    // Covered at ContextRule.kt with "at_airport" string
    AT_AIRPORT,

    // Covered at ContextRule.kt with "at_subway_station" string
    AT_SUBWAY_STATION,

    // Covered at ContextRule.kt with "at_movierental" string
    AT_MOVIERENTAL,

    // Covered at ContextRule.kt with "at_pharmacy" string
    AT_PHARMACY,

    // Covered at ContextRule.kt with "at_bowlingalley" string
    AT_BOWLINGALLEY,

    // Covered at ContextRule.kt with "at_casino" string
    AT_CASINO,

    // Covered at ContextRule.kt with "at_movietheater" string
    AT_MOVIETHEATER,

    // Covered at ContextRule.kt with "at_stadium" string
    AT_STADIUM,

    // Covered at ContextRule.kt with "at_gym" string
    AT_GYM,

    // Covered at ContextRule.kt with "at_restaurant" string
    AT_RESTAURANT,

    // Covered at ContextRule.kt with "at_dentist" string
    AT_DENTIST,

    // Covered at ContextRule.kt with "at_doctor" string
    AT_DOCTOR,

    // Covered at ContextRule.kt with "at_hospital" string
    AT_HOSPITAL,

    // Covered at ContextRule.kt with "at_physiotherapist" string
    AT_PHYSIOTHERAPIST,

    // Covered at ContextRule.kt with "at_spa" string
    AT_SPA,

    // Covered at ContextRule.kt with "at_bakery" string
    AT_BAKERY,

    // Covered at ContextRule.kt with "at_bar" string
    AT_BAR,

    // Covered at ContextRule.kt with "at_cafe" string
    AT_CAFE,

    // Covered at ContextRule.kt with "at_night_club" string
    AT_NIGHT_CLUB,

    // Covered at ContextRule.kt with "at_park" string
    AT_PARK,

    // Covered at ContextRule.kt with "at_library" string
    AT_LIBRARY,

    // Covered at ContextRule.kt with "at_school" string
    AT_SCHOOL,

    // Covered at ContextRule.kt with "at_car_rental" string
    AT_CAR_RENTAL,

    // Covered at ContextRule.kt with "at_car_repair" string
    AT_CAR_REPAIR,

    // Covered at ContextRule.kt with "at_car_wash" string
    AT_CAR_WASH,

    // Covered at ContextRule.kt with "at_veterinary_care" string
    AT_VETERINARY_CARE,

    // Covered at ContextRule.kt with "at_shoppingmall" string
    AT_SHOPPINGMALL,

    // Covered at ContextRule.kt with "at_places_of_worship" string
    AT_PLACES_OF_WORSHIP,

    // Covered at ContextRule.kt with "at_store" string
    AT_STORE,

    // Covered at ContextRule.kt with "in_flight" string
    IN_FLIGHT,

    // Covered at ContextRule.kt with "short_travel" string
    SHORT_TRAVEL,

    // Covered at ContextRule.kt with "long_travel" string
    LONG_TRAVEL,

    // Covered at ContextRule.kt with "user_age" string
    USER_AGE,

    // Covered at ContextRule.kt with "user_fitness" string
    USER_FITNESS,

    // Covered at ContextRule.kt with "user_intent" string
    USER_INTENT,

    // Covered at ContextRule.kt with "user_interest" string
    USER_INTEREST,

    // Covered at ContextRule.kt with "user_location" string
    USER_LOCATION,

    // Personalities
    // Covered at ContextRule.kt with "persona" string
    PERSONA
}
