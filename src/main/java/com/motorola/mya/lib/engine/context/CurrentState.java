/*
 * Describes one detected context state (a type string, a probability, a timestamp and optional
 * extras) and defines the fixed set of type strings such a state can carry. Static lists group
 * those strings, and the static is...Type methods classify a request type by checking which list
 * contains it. An instance crosses process boundaries in two forms: as a Parcel, through
 * writeToParcel and the Parcel constructor, or as Intent extras, which generateIntent writes and
 * hasResult and extractResult read back. Neither form carries the sequence number, so a state
 * rebuilt from either one always has seqNumber 0.
 */
package com.motorola.mya.lib.engine.context;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class CurrentState implements Parcelable {

    /**
     * Key names for extra values. EXTRA_APP_LAUNCH_PACKAGE_NAME and
     * EXTRA_NOTIFICATION_PACKAGE_NAME hold the same string "package_name", so in one bundle they
     * address the same entry.
     */
    public final static String EXTRA_QUICKSETTING_ITEM = "setting_item";
    public final static String EXTRA_QUICKSETTING_VALUE = "setting_value";
    public final static String EXTRA_VOLUME = "volume";
    public final static String EXTRA_VOLUME_TYPE = "volume_type";
    public final static String EXTRA_APP_LAUNCH_PACKAGE_NAME = "package_name";
    public final static String EXTRA_BATTERY_LEVEL = "battery_level";
    public final static String EXTRA_CHARGING_RATE = "charging_rate";
    public final static String EXTRA_CHARGING_TYPE = "charging_type";
    public final static String EXTRA_WIFI_BSSID = "wifi_bssid";
    public final static String EXTRA_BLUETOOTH_DEVICE_NAME = "bluetooth_device_name";
    public final static String EXTRA_BLUETOOTH_DEVICE_ADDRESS = "bluetooth_device_address";
    public final static String EXTRA_BLUETOOTH_DEVICE_CLASS = "bluetooth_device_class";
    public final static String EXTRA_BLUETOOTH_DEVICE_PROFILE = "bluetooth_device_profile";
    public final static String EXTRA_NOTIFICATION_ACTIVE_COUNT = "active_count";
    public final static String EXTRA_NOTIFICATION_DURATION = "duration";
    public final static String EXTRA_NOTIFICATION_USER_SENTIMENTS = "user_sentiments";
    public final static String EXTRA_NOTIFICATION_IMPORTANCE = "importance";
    public final static String EXTRA_TIME_ZONE = "time_zone";
    public final static String EXTRA_LOCATION_ID = "location_id";
    public final static String EXTRA_TYPES = "types";
    public final static String EXTRA_CALENDAR_EVENT_ID = "event_id";
    public final static String EXTRA_ACTIVE_FILTER = "active_filter";
    public final static String EXTRA_NOTIFICATION_POST_TIME = "post_time";
    public final static String EXTRA_NOTIFICATION_APP_CATEGORY = "app_category";
    public final static String EXTRA_NOTIFICATION_REMOVE_REASON = "remove_reason";
    public final static String EXTRA_NOTIFICATION_PACKAGE_NAME = "package_name";

    /**
     * Type strings for device, setting and notification events; all of them except SlEEP_PATTERN
     * appear in both requestTypeList and supportedTypeList.
     */
    public final static String BLUETOOTH_SETTING = "bluetooth_setting";
    public final static String BATTERY_CHANGE = "battery_change";
    public final static String GPS_STATUS = "gps_status";
    public final static String CHARGING_STATUS = "charging_status";
    public final static String WIFI_SETTING = "wifi_setting";
    public final static String PLUGGED_IN_WIRED_HEADSET = "plugged_in_wired_headset";
    public final static String TIMEZONE_SETTING = "timezone_setting";
    /**
     * Listed in requestTypeList but not in supportedTypeList, so isValidRequestType accepts it
     * while isSupported returns false.
     */
    public final static String SlEEP_PATTERN = "sleep_pattern";
    public final static String ALARM_ALERT = "alarm_alert";
    public final static String VOLUME_SETTING = "volume_setting";
    public final static String APP_LAUNCH = "app_launch";
    public static final String NOTIFICATION_ADDED = "notification_add";
    public static final String NOTIFICATION_REMOVED = "notification_remove";
    public static final String NOTIFICATION_INTERRUPTION_FILTER = "interruption_filter";

    /**
     * Activity types.
     */
    public final static String ON_BICYCLE = "on_bicycle";
    public final static String WALKING = "walking";
    public final static String RUNNING = "running";
    public final static String IN_VEHICLE = "in_vehicle";
    public final static String STILL = "still";

    /**
     * Indoor/outdoor detection.
     */
    public final static String INDOOR = "indoor";
    public final static String OUTDOOR = "outdoor";

    /**
     * Dock detection.
     */
    public final static String CONNECTED_TO_CAR_DOCK = "connected_to_car_dock";

    /**
     * Point of interest types.
     */
    public final static String AT_POI = "at_poi";
    public final static String AT_BICYCLE_STORE = "at_bicyclestore";
    public final static String AT_BOOK_STORE = "at_bookstore";
    public final static String AT_CAR_DEALER = "at_cardealer";
    public final static String AT_CLOTHING_STORE = "at_clothingstore";
    public final static String AT_CONVENIENCESTORE = "at_conveniencestore";
    public final static String AT_DEPARTMENTSTORE = "at_departmentstore";
    public final static String AT_ELECTRONICSSTORE = "at_electronicsstore";
    public final static String AT_FLORIST = "at_florist";
    public final static String AT_FURNITURESTORE = "at_furniturestore";
    public final static String AT_GASSTATION = "at_gasstation";
    public final static String AT_HARDWARESTORE = "at_hardwarestore";
    public final static String AT_HOMEGOODSSTORE = "at_homegoodsstore";
    public final static String AT_JEWELRYSTORE = "at_jewelrystore";
    public final static String AT_LIQUORSTORE = "at_liquorstore";
    public final static String AT_MOVIERENTAL = "at_movierental";
    public final static String AT_PETSTORE = "at_petstore";
    public final static String AT_PHARMACY = "at_pharmacy";
    public final static String AT_SHOESTORE = "at_shoestore";
    public final static String AT_SHOPPINGMALL = "at_shoppingmall";
    public final static String AT_GENERALSTORE = "at_generalstore";
    public final static String AT_AQUARIUM = "at_aquarium";
    public final static String AT_ARTGALLERY = "at_artgallery";
    /**
     * This value and AT_MOVIETHEATER's keep an upper-case letter; the list lookups compare with
     * String.equals, so the exact spelling is required and "at_bowlingalley" is not recognized.
     */
    public final static String AT_BOWLINGALLEY = "at_bowlingAlley";
    public final static String AT_CASINO = "at_casino";
    public final static String AT_MOVIETHEATER = "at_movieTheater";
    public final static String AT_MUSEUM = "at_museum";
    public final static String AT_STADIUM = "at_stadium";
    public final static String AT_ZOO = "at_zoo";
    public final static String AT_HINDU_TEMPLE = "at_hindu_temple";

    /**
     * Bluetooth dependent types.
     */
    public final static String CONNECTED_TO_BLUETOOTH = "connected_to_bluetooth";

    /**
     * WiFi dependent types.
     */
    public final static String CONNECTED_TO_WIFI = "connected_to_wifi";

    /**
     * Calendar dependent types.
     */
    public final static String CALENDAR_MEETING = "calendar_meeting";

    /**
     * Places.
     */
    public final static String AT_HOME = "at_home";
    public final static String AT_WORK = "at_work";
    public final static String AT_AIRPORT = "at_airport";
    public final static String AT_BUS_STATION = "at_bus_station";
    public final static String AT_SUBWAY_STATION = "at_subway_station";
    public final static String AT_TAXI_STAND = "at_taxi_stand";
    public final static String AT_TRAIN_STATION = "at_train_station";
    public final static String AT_TRANSIT_STATION = "at_transit_station";
    public final static String AT_PARKING_LOT = "at_parking_lot";
    public final static String SCREEN_LOCK = "screen_lock";

    /**
     * Holds the 29 store and venue types from AT_BICYCLE_STORE through AT_HINDU_TEMPLE. It leaves
     * out AT_POI and the named places such as AT_HOME and AT_WORK.
     */
    public static List<String> normalTypeList = Arrays.asList(AT_BICYCLE_STORE,
            AT_BOOK_STORE, AT_CAR_DEALER, AT_CLOTHING_STORE, AT_CONVENIENCESTORE,
            AT_DEPARTMENTSTORE, AT_ELECTRONICSSTORE, AT_FLORIST, AT_FURNITURESTORE,
            AT_GASSTATION, AT_HARDWARESTORE, AT_HOMEGOODSSTORE, AT_JEWELRYSTORE,
            AT_LIQUORSTORE, AT_MOVIERENTAL, AT_PETSTORE, AT_PHARMACY, AT_SHOESTORE,
            AT_SHOPPINGMALL, AT_GENERALSTORE, AT_AQUARIUM, AT_ARTGALLERY, AT_BOWLINGALLEY,
            AT_CASINO, AT_MOVIETHEATER, AT_MUSEUM, AT_STADIUM, AT_ZOO, AT_HINDU_TEMPLE);

    /**
     * Private keys for the Intent form; generateIntent writes with them and hasResult and
     * extractResult read with them, so all three must keep using the same keys.
     */
    private final static String EXTRA_TRANSITION_INTENT_ACTIVITY_TYPE =
            "EXTRA_TRANSITION_INTENT_ACTIVITY_TYPE";

    private final static String EXTRA_TRANSITION_INTENT_PROBABILITY =
            "EXTRA_TRANSITION_INTENT_PROBABILITY";

    private final static String EXTRA_TRANSITION_INTENT_TIME_IN_MILLIS =
            "EXTRA_TRANSITION_INTENT_TIME_IN_MILLIS";
    private final static String EXTRA_TRANSITION_INTENT_EXTRAS = "EXTRA_TRANSITION_INTENT_EXTRAS";


    /**
     * Every type accepted as a request; isValidRequestType checks against it and getRequestTypes
     * prints it. It equals supportedTypeList plus SlEEP_PATTERN.
     */
    private static List<String> requestTypeList = Arrays.asList(
            AT_POI,

            // activity dependent
            ON_BICYCLE, WALKING, RUNNING, IN_VEHICLE, STILL,

            INDOOR, OUTDOOR,

            // Bluetooth dependent
            CONNECTED_TO_BLUETOOTH,

            // WiFi dependent
            CONNECTED_TO_WIFI,

            // dock detection
            CONNECTED_TO_CAR_DOCK,

            PLUGGED_IN_WIRED_HEADSET,

            // calendar dependent
            CALENDAR_MEETING,

            SCREEN_LOCK, ALARM_ALERT, VOLUME_SETTING, CHARGING_STATUS,
            BATTERY_CHANGE, GPS_STATUS, APP_LAUNCH,
            NOTIFICATION_INTERRUPTION_FILTER, NOTIFICATION_ADDED, NOTIFICATION_REMOVED,

            WIFI_SETTING, BLUETOOTH_SETTING, TIMEZONE_SETTING, SlEEP_PATTERN,

            AT_HOME, AT_WORK, AT_PARKING_LOT, AT_AIRPORT, AT_BUS_STATION,
            AT_SUBWAY_STATION, AT_TAXI_STAND, AT_TRAIN_STATION, AT_TRANSIT_STATION,

            AT_BICYCLE_STORE, AT_BOOK_STORE, AT_CAR_DEALER, AT_CLOTHING_STORE,
            AT_CONVENIENCESTORE, AT_DEPARTMENTSTORE, AT_ELECTRONICSSTORE, AT_FLORIST,
            AT_FURNITURESTORE, AT_GASSTATION, AT_HARDWARESTORE, AT_HOMEGOODSSTORE,
            AT_JEWELRYSTORE, AT_LIQUORSTORE, AT_MOVIERENTAL, AT_PETSTORE, AT_PHARMACY,
            AT_SHOESTORE, AT_SHOPPINGMALL, AT_GENERALSTORE, AT_AQUARIUM, AT_ARTGALLERY,
            AT_BOWLINGALLEY, AT_CASINO, AT_MOVIETHEATER, AT_MUSEUM, AT_STADIUM, AT_ZOO,AT_HINDU_TEMPLE);

    /**
     * Returned as-is by getSupportedPredicateTypes. As an Arrays.asList view it is fixed-size, so
     * add or remove by a caller throws UnsupportedOperationException.
     */
    private static List<String> supportedTypeList = Arrays.asList(
            AT_POI,

            // activity dependent
            ON_BICYCLE, WALKING, RUNNING, IN_VEHICLE, STILL,

            INDOOR, OUTDOOR,

            // Bluetooth dependent
            CONNECTED_TO_BLUETOOTH,

            // WiFi dependent
            CONNECTED_TO_WIFI,

            // dock detection
            CONNECTED_TO_CAR_DOCK,

            PLUGGED_IN_WIRED_HEADSET,

            // calendar dependent
            CALENDAR_MEETING,

            SCREEN_LOCK, ALARM_ALERT, VOLUME_SETTING, CHARGING_STATUS,
            BATTERY_CHANGE, GPS_STATUS, APP_LAUNCH,
            NOTIFICATION_INTERRUPTION_FILTER, NOTIFICATION_ADDED, NOTIFICATION_REMOVED,

            WIFI_SETTING, BLUETOOTH_SETTING, TIMEZONE_SETTING,

            AT_HOME, AT_WORK, AT_PARKING_LOT, AT_AIRPORT, AT_BUS_STATION,
            AT_SUBWAY_STATION, AT_TAXI_STAND, AT_TRAIN_STATION, AT_TRANSIT_STATION,

            AT_BICYCLE_STORE, AT_BOOK_STORE, AT_CAR_DEALER, AT_CLOTHING_STORE,
            AT_CONVENIENCESTORE, AT_DEPARTMENTSTORE, AT_ELECTRONICSSTORE, AT_FLORIST,
            AT_FURNITURESTORE, AT_GASSTATION, AT_HARDWARESTORE, AT_HOMEGOODSSTORE,
            AT_JEWELRYSTORE, AT_LIQUORSTORE, AT_MOVIERENTAL, AT_PETSTORE, AT_PHARMACY,
            AT_SHOESTORE, AT_SHOPPINGMALL, AT_GENERALSTORE, AT_AQUARIUM, AT_ARTGALLERY,
            AT_BOWLINGALLEY, AT_CASINO, AT_MOVIETHEATER, AT_MUSEUM, AT_STADIUM, AT_ZOO, AT_HINDU_TEMPLE);

    /**
     * Types that depend on location: AT_POI, INDOOR and OUTDOOR, the named places, and every store
     * and venue type.
     */
    private static List<String> locationRelatedTypeList = Arrays.asList(
            AT_POI,

            INDOOR, OUTDOOR,

            AT_HOME, AT_WORK, AT_PARKING_LOT, AT_AIRPORT, AT_BUS_STATION,
            AT_SUBWAY_STATION, AT_TAXI_STAND, AT_TRAIN_STATION, AT_TRANSIT_STATION,

            AT_BICYCLE_STORE, AT_BOOK_STORE, AT_CAR_DEALER, AT_CLOTHING_STORE,
            AT_CONVENIENCESTORE, AT_DEPARTMENTSTORE, AT_ELECTRONICSSTORE, AT_FLORIST,
            AT_FURNITURESTORE, AT_GASSTATION, AT_HARDWARESTORE, AT_HOMEGOODSSTORE,
            AT_JEWELRYSTORE, AT_LIQUORSTORE, AT_MOVIERENTAL, AT_PETSTORE, AT_PHARMACY,
            AT_SHOESTORE, AT_SHOPPINGMALL, AT_GENERALSTORE, AT_AQUARIUM, AT_ARTGALLERY,
            AT_BOWLINGALLEY, AT_CASINO, AT_MOVIETHEATER, AT_MUSEUM, AT_STADIUM, AT_ZOO, AT_HINDU_TEMPLE);

    /**
     * Same as locationRelatedTypeList minus INDOOR and OUTDOOR, so
     * isHighAccuracyLocationRelatedRequestType("indoor") is false while
     * isLocationRelatedRequestType("indoor") is true.
     */
    private static List<String> highAccuracyLocationRelatedTypeList = Arrays.asList(
            AT_POI,

            AT_HOME, AT_WORK, AT_PARKING_LOT, AT_AIRPORT, AT_BUS_STATION,
            AT_SUBWAY_STATION, AT_TAXI_STAND, AT_TRAIN_STATION, AT_TRANSIT_STATION,

            AT_BICYCLE_STORE, AT_BOOK_STORE, AT_CAR_DEALER, AT_CLOTHING_STORE,
            AT_CONVENIENCESTORE, AT_DEPARTMENTSTORE, AT_ELECTRONICSSTORE, AT_FLORIST,
            AT_FURNITURESTORE, AT_GASSTATION, AT_HARDWARESTORE, AT_HOMEGOODSSTORE,
            AT_JEWELRYSTORE, AT_LIQUORSTORE, AT_MOVIERENTAL, AT_PETSTORE, AT_PHARMACY,
            AT_SHOESTORE, AT_SHOPPINGMALL, AT_GENERALSTORE, AT_AQUARIUM, AT_ARTGALLERY,
            AT_BOWLINGALLEY, AT_CASINO, AT_MOVIETHEATER, AT_MUSEUM, AT_STADIUM, AT_ZOO, AT_HINDU_TEMPLE);

    private static List<String> activityRelatedTypeList = Arrays.asList(
            ON_BICYCLE, WALKING, RUNNING, IN_VEHICLE, STILL);

    /**
     * Holds only CONNECTED_TO_WIFI; WIFI_SETTING is not in it, so
     * isWifiRequestType("wifi_setting") returns false.
     */
    private static List<String> wifiRelatedTypeList = Arrays.asList(
            CONNECTED_TO_WIFI);

    private static List<String> notificationRelatedTypeList = Arrays.asList(
            NOTIFICATION_INTERRUPTION_FILTER,
            NOTIFICATION_ADDED,
            NOTIFICATION_REMOVED);

    /**
     * Holds one of the type strings above, such as "walking" or "at_home".
     */
    private String activityType;
    private int probability;
    private long timeInMillis;
    private PersistableBundle extras;
    /**
     * In-memory only: writeToParcel, generateIntent and toString leave it out, and each
     * constructor leaves it at 0. Only setSeqNumber and setCurrentState change it.
     */
    private int seqNumber;

    public CurrentState(String type, int probability, long timeInMillis) {
        // Delegates with null extras, so getExtras returns null for states built this way.
        this(type, probability, timeInMillis, null);
    }

    public CurrentState(String type, int probability, long timeInMillis, PersistableBundle extras) {
        super();
        this.probability = probability;
        this.activityType = type;
        this.timeInMillis = timeInMillis;
        this.extras = extras;
        this.seqNumber = 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, String, long, bundle.
     * Reordering either side shifts every later value.
     */
    public CurrentState(Parcel in) {
        probability = in.readInt();
        activityType = in.readString();
        timeInMillis = in.readLong();
        // seqNumber is not read here and stays at its default of 0.
        extras = in.readPersistableBundle(getClass().getClassLoader());
    }

    /**
     * Extracts a <code>CurrentState</code> from the fields of the <code>intent</code> or
     * returns <code>null</code> if it doesn't include all required fields.
     */
    public static CurrentState extractResult(Intent intent) {
        // A null intent, or one missing the type, time or probability key, yields null rather than
        // a partial state.
        if (!hasResult(intent)) {
            return null;
        }

        // hasResult has already required these keys, so the defaults 50 and 0 only apply if a key
        // holds a value of a different type. Extras are optional; without that key
        // getParcelableExtra gives null.
        return new CurrentState(intent.getStringExtra(EXTRA_TRANSITION_INTENT_ACTIVITY_TYPE),
                intent.getIntExtra(EXTRA_TRANSITION_INTENT_PROBABILITY, 50),
                intent.getLongExtra(EXTRA_TRANSITION_INTENT_TIME_IN_MILLIS, 0),
                intent.getParcelableExtra(EXTRA_TRANSITION_INTENT_EXTRAS));
    }

    public static String getRequestTypes() {
        // Produces a bracketed, comma-separated list in declaration order, starting "[at_poi,
        // on_bicycle, walking, ...".
        return "[" + TextUtils.join(", ", requestTypeList) + "]";
    }

    public static List<String> getSupportedPredicateTypes() {
        return supportedTypeList;
    }

    /**
     * Returns true if the <code>intent</code> can be resolved into a <code>CurrentState</code>
     * by {@link #extractResult(Intent)}.
     */
    public static boolean hasResult(Intent intent) {
        // Extras are not required here, matching extractResult, which treats them as optional.
        return intent != null
                && intent.hasExtra(EXTRA_TRANSITION_INTENT_ACTIVITY_TYPE)
                && intent.hasExtra(EXTRA_TRANSITION_INTENT_TIME_IN_MILLIS)
                && intent.hasExtra(EXTRA_TRANSITION_INTENT_PROBABILITY);
    }

    /**
     * List lookups use String.equals; null or an unlisted string returns false because none of
     * these lists holds null.
     */
    public static boolean isActivityRelatedRequestType(String mRequestType) {
        return activityRelatedTypeList.contains(mRequestType);
    }

    public static boolean isHighAccuracyLocationRelatedRequestType(String mRequestType) {
        return highAccuracyLocationRelatedTypeList.contains(mRequestType);
    }

    public static boolean isLocationRelatedRequestType(String mRequestType) {
        return locationRelatedTypeList.contains(mRequestType);
    }

    public static boolean isNotificationRelatedRequestType(String mRequestType) {
        return notificationRelatedTypeList.contains(mRequestType);
    }

    public static boolean isSupported(String type) {
        // Differs from isValidRequestType only for SlEEP_PATTERN, which is valid as a request but
        // not supported.
        return getSupportedPredicateTypes().contains(type);
    }

    public static boolean isValidRequestType(String mRequestType) {
        return requestTypeList.contains(mRequestType);
    }

    public static boolean isWifiRequestType(String mRequestType) {
        return wifiRelatedTypeList.contains(mRequestType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Intent generateIntent() {
        // The intent gets no action or target, only the four extras. A round trip through
        // extractResult restores type, probability, time and extras, but seqNumber comes back as
        // 0.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TRANSITION_INTENT_ACTIVITY_TYPE, activityType);
        intent.putExtra(EXTRA_TRANSITION_INTENT_PROBABILITY, probability);
        intent.putExtra(EXTRA_TRANSITION_INTENT_TIME_IN_MILLIS, timeInMillis);
        // Written even when extras is null, so the key is present; hasResult ignores it either
        // way.
        intent.putExtra(EXTRA_TRANSITION_INTENT_EXTRAS, extras);
        return intent;
    }

    public String getActivityType() {
        return activityType;
    }

    public PersistableBundle getExtras() {
        return extras;
    }

    public int getProbability() {
        return probability;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    /**
     * Copies all five fields, seqNumber included. extras is assigned by reference, so both objects
     * then share one PersistableBundle. A null argument throws NullPointerException.
     */
    public void setCurrentState(CurrentState currentState) {
        this.activityType = currentState.getActivityType();
        this.probability = currentState.getProbability();
        this.timeInMillis = currentState.getTimeInMillis();
        this.extras = currentState.getExtras();
        this.seqNumber = currentState.getSeqNumber();
    }

    public void setSeqNumber(int seqNumber) {
        this.seqNumber = seqNumber;
    }

    @Override
    public String toString() {
        // seqNumber is left out of this text.
        StringBuilder sb = new StringBuilder("CurrentState [activityType=");
        sb.append(activityType);
        sb.append(", probability=");
        sb.append(probability);
        sb.append(", timeInMillis=");
        sb.append(timeInMillis);
        sb.append(", extras=");
        sb.append(extras == null ? "null" : extras.toString()).append("]");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; seqNumber is not written.
        dest.writeInt(probability);
        dest.writeString(activityType);
        dest.writeLong(timeInMillis);
        dest.writePersistableBundle(extras);
    }

    /**
     * Parcelable requires this CREATOR field to rebuild instances through the Parcel constructor.
     */
    public static final Creator<CurrentState> CREATOR = new Creator<CurrentState>() {
        public CurrentState createFromParcel(Parcel in) {
            return new CurrentState(in);
        }

        public CurrentState[] newArray(int size) {
            return new CurrentState[size];
        }
    };

}
