/*
 * Extends PERequest with a category string and a minimum score threshold, both fixed by the
 * constructor. The Parcel layout is the base request id, then the category, then the threshold as
 * a float. The Parcel constructor reads the extra fields in that order after super(parcel).
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public class SnPredictRequest extends PERequest {

    public static final Parcelable.Creator<SnPredictRequest> CREATOR =
            new Parcelable.Creator<SnPredictRequest>() {
                public SnPredictRequest createFromParcel(Parcel parcel) {
                    return new SnPredictRequest(parcel);
                }

                public SnPredictRequest[] newArray(int size) {
                    return new SnPredictRequest[size];
                }
            };

    private String mCategory;
    /**
     * Stored as given, with no range check in this class.
     */
    private float mMinScoreThreshold;

    public SnPredictRequest(String requestId, String category, float score) {
        super(requestId);
        mCategory = category;
        mMinScoreThreshold = score;
    }

    public SnPredictRequest(Parcel parcel) {
        super(parcel);
        mCategory = parcel.readString();
        mMinScoreThreshold = parcel.readFloat();
    }

    public String getCategory() {
        return mCategory;
    }

    public float getMinScoreThreshold() {
        return mMinScoreThreshold;
    }

    @Override
    public String toString() {
        // Joins id, category and threshold with commas, so "r1", "news" and 0.5 print as "r1,
        // news, 0.5".
        return getRequestId() + ", " + mCategory + ", " + mMinScoreThreshold;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mCategory);
        out.writeFloat(mMinScoreThreshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
