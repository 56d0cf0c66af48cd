/*
 * Carries a request id and a probability, both written to a Parcel as a string then a double and
 * read back in that order. The probability is the only value that can change after construction,
 * through setProbability.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public class SnPredictResponse implements Parcelable {

    public static final Parcelable.Creator<SnPredictResponse> CREATOR =
            new Parcelable.Creator<SnPredictResponse>() {
                public SnPredictResponse createFromParcel(Parcel parcel) {
                    return new SnPredictResponse(parcel);
                }

                public SnPredictResponse[] newArray(int size) {
                    return new SnPredictResponse[size];
                }
            };

    private String mRequestID;

    private double mProbability;

    public SnPredictResponse(String requestId, double probability) {
        mRequestID = requestId;
        mProbability = probability;
    }

    public SnPredictResponse(Parcel parcel) {
        mRequestID = parcel.readString();
        mProbability = parcel.readDouble();
    }

    public double getProbability() {
        return mProbability;
    }

    public String getRequestID() {
        return mRequestID;
    }

    /**
     * No range is enforced, so values outside 0 to 1 are kept as given.
     */
    public void setProbability(double probability) {
        mProbability = probability;
    }

    @Override
    public String toString() {
        // An id of "r1" with probability 0.25 prints as "r1, 0.25".
        return mRequestID + ", " + mProbability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRequestID);
        dest.writeDouble(mProbability);
    }
}
