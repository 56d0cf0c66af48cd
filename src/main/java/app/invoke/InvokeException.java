/*
 * A Parcelable error holding an integer code and a message. It is written as an int and then a
 * string, and the Parcel constructor reads them back in that order. CREATOR comes from
 * CreatorFactory(18). toString maps known codes to fixed texts.
 */
package app.invoke;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.CreatorFactory;

import app.valvitia.SharedHelpers;

public final class InvokeException implements Parcelable {
    public static final Parcelable.Creator<InvokeException> CREATOR = new CreatorFactory(18);
    public final int errorCode;
    public final String errorString;

    public InvokeException(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("InvokeException{errorCode=");
        int code = this.errorCode;
        // Codes 1 to 5, 100, 1001 and 1002 have texts; any other code, e.g. 0 or 6, gives
        // "Unknown.".
        if (code == 1) {
            str = "Parameters Incorrect.";
        } else if (code == 2) {
            str = "Retry.";
        } else if (code == 3) {
            str = "No Action Found.";
        } else if (code == 4) {
            str = "App Action Service Bind Failed.";
        } else if (code == 5) {
            str = "Invoke Timeout.";
        } else if (code == 100) {
            str = "Custom Err code.";
        } else if (code == 1001) {
            str = "Custom try to send prompt again.";
        } else if (code != 1002) {
            str = "Unknown.";
        } else {
            str = "Custom retry to input.";
        }
        sb.append(str);
        sb.append(", errorString=");
        // For code 5 the text built so far is InvokeException{errorCode=Invoke Timeout.,
        // errorString=, and the helper receives the message and the closing brace.
        return SharedHelpers.appendTwoStrings(sb, this.errorString, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor: the int first, then the string.
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorString);
    }

    public InvokeException(Parcel parcel) {
        this.errorCode = parcel.readInt();
        this.errorString = parcel.readString();
    }
}
