/*
 * Enumerates the learning categories and carries one across a Parcel as its ordinal: writeToParcel
 * writes ordinal() and CREATOR turns the int read back into values()[n], so sender and receiver
 * need the same constant order.
 */
package com.motorola.mya.lib.engine;

import android.os.Parcel;
import android.os.Parcelable;

public enum MyaLearning implements Parcelable {
    LOCATION,
    NON_CLUSTER_LOCATIONS,
    PLACES_OF_INTEREST,
    DEVICE_ACTIVITY,
    USER_ACTIVITY,
    APP_USAGE,
    LEGACY_APP_PREDICTION,
    AI_APP_PREDICTION,
    SMART_NOTIFICATION,
    ALL_LEARNING;

    public static final Parcelable.Creator<MyaLearning> CREATOR =
            new Parcelable.Creator<MyaLearning>() {
        @Override
        public MyaLearning createFromParcel(Parcel in) {
            // An int outside 0 to 9 throws ArrayIndexOutOfBoundsException.
            return MyaLearning.values()[in.readInt()];
        }

        @Override
        public MyaLearning[] newArray(int size) {
            return new MyaLearning[size];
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
