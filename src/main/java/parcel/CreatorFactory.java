/*
 * A Parcelable creator whose kind, fixed at construction, picks the type used both to read an
 * object from a parcel and to allocate arrays.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.invoke.InvokeException;
import app.invoke.InvokeResult;

/**
 * One Parcelable.Creator class serves several parcelables; kind picks which: 18 InvokeException,
 * any other value InvokeResult.
 */
public final class CreatorFactory implements Parcelable.Creator {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Both methods test the same value, so kind 18 gives InvokeException objects and arrays,
        // while any other kind, such as 0, gives InvokeResult.
        if (kind == 18) {
            return new InvokeException(parcel);
        }
        return new InvokeResult(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 18) {
            return new InvokeException[size];
        }
        return new InvokeResult[size];
    }
}
