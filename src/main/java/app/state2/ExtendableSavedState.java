/*
 * Extends a parcelable saved-state base with a string-keyed collection of Bundle entries.
 * writeToParcel appends, after the base data, an entry count, the array of keys and the array of
 * Bundles. The parcel constructor reads them back in that same order and rebuilds the collection.
 * The Parcelable constructor starts from a superstate with nothing yet put into the collection.
 */
package app.state2;

import app.ui.insets.SavedStateCreator;

import E1.b_2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import t.F_2;

public final class ExtendableSavedState extends b_2 {
    public static final Creator<ExtendableSavedState> CREATOR = new SavedStateCreator(12);
    public final F_2 savedStates;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ExtendableSavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        // The identity hash tells apart instances whose entries print the same.
        sb.append(this.savedStates);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The count is written first so the reading constructor can size both arrays before
        // filling them.
        int size = this.savedStates.l;
        parcel.writeInt(size);
        String[] strArr = new String[size];
        Bundle[] bundleArr = new Bundle[size];
        // Keys and Bundles share an index, so entry i is written as strArr[i] and bundleArr[i];
        // for entries a to b1 and c to b2 the parcel gets 2, then [a, c], then [b1, b2].
        for (int index = 0; index < size; index++) {
            strArr[index] = (String) this.savedStates.h(index);
            bundleArr[index] = (Bundle) this.savedStates.k(index);
        }
        parcel.writeStringArray(strArr);
        parcel.writeTypedArray(bundleArr, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads must mirror writeToParcel exactly, count then keys then Bundles, or later fields
        // land in the wrong slots.
        int readInt = parcel.readInt();
        String[] strArr = new String[readInt];
        parcel.readStringArray(strArr);
        Bundle[] bundleArr = new Bundle[readInt];
        parcel.readTypedArray(bundleArr, Bundle.CREATOR);
        this.savedStates = new F_2(readInt);
        for (int index = 0; index < readInt; index++) {
            this.savedStates.put(strArr[index], bundleArr[index]);
        }
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.savedStates = new F_2(0);
    }
}
