/*
 * Holds the result of an app prediction: the id of the request it answers and a list of
 * PredictedApp entries. It is written to a Parcel as a string followed by a list and read back in
 * that same order.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppPredictResponse implements Parcelable {

    public static final Parcelable.Creator<AppPredictResponse> CREATOR =
            new Parcelable.Creator<AppPredictResponse>() {
                public AppPredictResponse createFromParcel(Parcel parcel) {
                    return new AppPredictResponse(parcel);
                }

                public AppPredictResponse[] newArray(int size) {
                    return new AppPredictResponse[size];
                }
            };

    private String mRequestId;

    private List<PredictedApp> mPredictedApps;

    public AppPredictResponse(String requestId, List predictedApps) {
        mRequestId = requestId;
        // Keeps the caller's list object itself, so later changes to that list show through
        // getPredictedApps. The raw List parameter lets any element type in.
        mPredictedApps = predictedApps;
    }

    public AppPredictResponse(Parcel parcel) {
        mRequestId = parcel.readString();
        mPredictedApps = new ArrayList();
        // The fresh ArrayList is filled in place. PredictedApp's class loader lets each element be
        // rebuilt through its CREATOR.
        parcel.readList(mPredictedApps, PredictedApp.class.getClassLoader());
    }

    public List<PredictedApp> getPredictedApps() {
        return mPredictedApps;
    }

    public String getRequestId() {
        return mRequestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mRequestId);
        out.writeList(mPredictedApps);
    }
}
