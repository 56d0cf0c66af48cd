/*
 * Abstract base for a prediction identified by a string id. It supplies the Parcel read and write
 * of that id. No CREATOR is declared here, so each concrete subclass needs its own.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Prediction implements Parcelable {
    private String mPredictionId;

    public Prediction(String predictionId) {
        mPredictionId = predictionId;
    }

    public Prediction(Parcel parcel) {
        mPredictionId = parcel.readString();
    }

    public String getPredictionId() {
        return mPredictionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPredictionId);
    }
}
