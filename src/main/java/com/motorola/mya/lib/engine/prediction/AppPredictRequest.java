/*
 * Carries an app-prediction request and moves it across a Parcel. It adds a maximum-prediction
 * count to the request id inherited from PERequest. The Parcel constructor reads the inherited id
 * first and then the count, mirroring writeToParcel, so the two must keep the same field order.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public class AppPredictRequest extends PERequest {

    public static final Parcelable.Creator<AppPredictRequest> CREATOR =
            new Parcelable.Creator<AppPredictRequest>() {
                public AppPredictRequest createFromParcel(Parcel parcel) {
                    return new AppPredictRequest(parcel);
                }

                public AppPredictRequest[] newArray(int size) {
                    return new AppPredictRequest[size];
                }
            };

    private int mMaxPrediction;

    public AppPredictRequest(String requestId) {
        super(requestId);
        // Starts at zero until setMaxPrediction is called, because the constructor takes no count.
        mMaxPrediction = 0;
    }

    public AppPredictRequest(Parcel parcel) {
        super(parcel);
        mMaxPrediction = parcel.readInt();
    }

    public int getMaxPrediction() {
        return mMaxPrediction;
    }

    public void setMaxPrediction(int val) {
        mMaxPrediction = val;
    }

    @Override
    public String toString() {
        return "AppPredictRequest: id: " + getRequestId() + " max: " + mMaxPrediction;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base id must be written before the count, since the Parcel constructor consumes it
        // through super(parcel) first.
        super.writeToParcel(out, flags);
        out.writeInt(mMaxPrediction);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
