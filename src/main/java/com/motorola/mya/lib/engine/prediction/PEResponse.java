/*
 * Bundles the outcome of a prediction call: its PredictionType, a PEStatus, a Bundle of results
 * and the request id. The Parcel constructor reads these in the order writeToParcel writes them
 * (type, status, bundle, id), so the two must change together. The type and status go through
 * writeParcelable, which records the class so that readParcelable can find the matching CREATOR
 * with this class's loader.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PEResponse implements Parcelable {
    public static final Parcelable.Creator<PEResponse> CREATOR =
            new Parcelable.Creator<PEResponse>() {

                public PEResponse createFromParcel(Parcel parcel) {
                    return new PEResponse(parcel);
                }

                public PEResponse[] newArray(int size) {
                    return new PEResponse[size];
                }
            };
    private PredictionType mPredictionType;
    private PEStatus mStatus;
    private Bundle mBundle;
    private String mRequestId;

    public PEResponse(PredictionType predictionType,
            PEStatus status,
            Bundle bundle,
            String requestId) {
        mPredictionType = predictionType;
        mStatus = status;
        mBundle = bundle;
        mRequestId = requestId;
    }

    public PEResponse(Parcel parcel) {
        // readParcelable gives null when a null was written, so getPredictionType and getStatus
        // can return null.
        mPredictionType = parcel.readParcelable(this.getClass().getClassLoader());
        mStatus = parcel.readParcelable(this.getClass().getClassLoader());
        // readBundle likewise returns null for a bundle that was written as null.
        mBundle = parcel.readBundle(this.getClass().getClassLoader());
        mRequestId = parcel.readString();
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public PredictionType getPredictionType() {
        return mPredictionType;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public PEStatus getStatus() {
        return mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mPredictionType, flags);
        out.writeParcelable(mStatus, flags);
        out.writeBundle(mBundle);
        out.writeString(mRequestId);
    }
}
