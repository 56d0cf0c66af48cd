/*
 * Lists each context the engine can detect and passes one through a Parcel by its ordinal:
 * writeToParcel writes ordinal() and CREATOR indexes values(). ContextRule turns each constant
 * into the engine's string name through its static map, so a constant added here needs an entry
 * there, or its operand comes out null.
 */
package com.motorola.mya.lib.engine.context;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Context collection enum
 */
public enum Contexts implements Parcelable {

    // Location based
    AT_HOME,
    AT_WORK,
    AT_TRAIN_STATION,
    AT_BUS_STATION,
    AT_TAXI_STATION,
    AT_AIRPORT,
    AT_PARKING_LOT,
    AT_SUBWAY_STATION,
    AT_TRANSIT_STATION,

    INDOOR,
    OUTDOOR,

    WALKING,
    RUNNING,
    CYCLING,
    WALK_FROM_TRAIN_STATION,
    WALK_FROM_BUS_STATION,
    STILL,
    IN_VEHICLE,
    CAR_DOCK,
    DRIVING,
    WIRED_HEADSET,
    BLUETOOTH_ACCESSORY_CONNECTED,
    WIFI_AP_CONNECTED,
    CALENDAR_MEETING,
    SCREEN_LOCK,
    ALARM_ALERT,
    VOLUME_SETTING,
    CHARGER_CONNECTION,
    AT_BICYCLE_STORE,
    AT_BOOK_STORE,
    AT_CAR_DEALER,
    AT_CLOTHING_STORE,
    AT_CONVENIENCESTORE,
    AT_DEPARTMENTSTORE,
    AT_ELECTRONICSSTORE,
    AT_FLORIST,
    AT_FURNITURESTORE,
    AT_GASSTATION,
    AT_HARDWARESTORE,
    AT_HOMEGOODSSTORE,
    AT_JEWELLERYSTORE,
    AT_LIQUORSTORE,
    AT_MOVIERENTAL,
    AT_PETSTORE,
    AT_PHARMACY,
    AT_SHOESTORE,
    AT_SHOPPINGMALL,
    AT_GENERALSTORE,
    AT_AQUARIUM,
    AT_ARTGALLERY,
    AT_BOWLINGALLEY,
    AT_CASINO,
    AT_MOVIETHEATER,
    AT_MUSEUM,
    AT_STADIUM,
    AT_ZOO,
    AT_HINDU_TEMPLE,

    BATTERY_CHANGE,
    GPS_STATUS,
    APP_LAUNCH,
    NOTIFICATION_INTERRUPT_FILTER_CHANGE,
    NOTIFICATION_ADDED,
    NOTIFICATION_REMOVED,
    TIME_CHANGED,
    PERIODIC_APP_USAGE,
    BLUETOOTH_SETTING,
    WIFI_SETTING,
    TIMEZONE_CHANGE,
    PLACES_OF_INTEREST,
    SLEEP_PATTERN;

    /**
     * Inserting or reordering constants shifts the ordinals, so a Parcel written by a side with a
     * different order decodes to a different context. A number past the last constant throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Creator<Contexts> CREATOR = new Creator<Contexts>() {
        @Override
        public Contexts createFromParcel(Parcel in) {
            return Contexts.values()[in.readInt()];
        }

        @Override
        public Contexts[] newArray(int size) {
            return new Contexts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
