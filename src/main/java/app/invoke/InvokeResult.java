/*
 * A Parcelable result holding one string, written and read as a single string; CREATOR comes from
 * CreatorFactory(19).
 */
package app.invoke;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import app.valvitia.SharedHelpers;

public final class InvokeResult implements Parcelable {
    public static final Parcelable.Creator<InvokeResult> CREATOR = new CreatorFactory(19);
    public final String data;

    public InvokeResult(String data) {
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Starts from InvokeResult{data=' and hands the helper the data and a closing quote and
        // brace.
        return SharedHelpers.appendTwoStrings(new StringBuilder("InvokeResult{data='"), this.data, "'}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The only field written, so the Parcel constructor reads exactly one string.
        parcel.writeString(this.data);
    }

    public InvokeResult(Parcel parcel) {
        this.data = parcel.readString();
    }
}
