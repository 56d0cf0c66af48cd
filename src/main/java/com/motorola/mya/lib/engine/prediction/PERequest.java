/*
 * Base request for the prediction engine, carrying only a request id that subclasses extend with
 * their own fields. The id is the first value in the Parcel, so subclasses call super before
 * reading or writing their own fields.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public class PERequest implements Parcelable {

    /**
     * Rebuilds a plain PERequest holding only the id, whatever subclass wrote the parcel.
     */
    public static final Parcelable.Creator<PERequest> CREATOR = new Parcelable.Creator<PERequest>() {

        public PERequest createFromParcel(Parcel parcel) {
            return new PERequest(parcel);
        }

        public PERequest[] newArray(int size) {
            return new PERequest[size];
        }
    };

    public static final String REQUEST_OBJ = "request_object";
    private String mRequestId;

    public PERequest(String requestId) {
        mRequestId = requestId;
    }

    public PERequest(Parcel parcel) {
        mRequestId = parcel.readString();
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
    }
}
