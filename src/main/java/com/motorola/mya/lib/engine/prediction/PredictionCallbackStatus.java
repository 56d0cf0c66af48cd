/*
 * Lists the outcomes a PredictionCallback can report and sends each across a Parcel as its
 * ordinal, so FAILED is written as 1. The reader indexes values() with that int, so both ends need
 * the same constants in the same order. Inserting or reordering a constant changes what an
 * existing number means, and a number outside 0 to 11 makes createFromParcel throw
 * ArrayIndexOutOfBoundsException.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public enum PredictionCallbackStatus implements Parcelable {
    SUCCESS,
    FAILED,
    REQUIRED_OPTIONAL_PERMISSION,
    REQUIRED_MANDATORY_PERMISSION,
    PREDICTION_ALREADY_ENABLED,
    ENABLE_PREDICTION_FAILED,
    PREDICTION_NOT_ENABLED,
    INPUT_ARGS_NOT_VALID,
    PREDICT_OP_FAILED,
    INTERNAL_FAILURE,
    TRAINING_NOT_COMPLETED,
    PREDICTION_TYPE_UNKNOWN;

    public static final Parcelable.Creator<PredictionCallbackStatus> CREATOR =
            new Parcelable.Creator<PredictionCallbackStatus>() {

                public PredictionCallbackStatus createFromParcel(Parcel parcel) {
                    return PredictionCallbackStatus.values()[parcel.readInt()];
                }

                public PredictionCallbackStatus[] newArray(int size) {
                    return new PredictionCallbackStatus[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(ordinal());
    }
}
