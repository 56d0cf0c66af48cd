/*
 * Names the kinds of prediction and carries each across a Parcel as its ordinal. The ordinal is
 * read back by indexing values(), so the constant order is part of the wire format.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public enum PredictionType implements Parcelable {
    APP_USAGE,
    SMART_NOTIFICATION,
    ADAPTIVE_BATTERY_CHARGING;

    public static final Parcelable.Creator<PredictionType> CREATOR =
            new Parcelable.Creator<PredictionType>() {

                public PredictionType createFromParcel(Parcel parcel) {
                    return PredictionType.values()[parcel.readInt()];
                }

                public PredictionType[] newArray(int size) {
                    return new PredictionType[size];
                }
            };

    /**
     * Matching is by exact, case-sensitive name. "APP_USAGE" returns APP_USAGE, while "app_usage"
     * or null returns null instead of throwing.
     */
    public static PredictionType getType(String type) {
        for (PredictionType pt : values()) {
            if (pt.name().equals(type)) {
                return pt;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.ordinal());
    }
}
