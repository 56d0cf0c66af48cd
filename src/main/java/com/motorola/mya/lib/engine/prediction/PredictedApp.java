/*
 * Describes one predicted app: package and class name, the user it belongs to and a score. These
 * are the elements carried in AppPredictResponse lists. The fields are set only by the
 * constructors and read through getters. writeToParcel and the Parcel constructor handle the four
 * values in the same order: package, class, user, score.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

public class PredictedApp implements Parcelable {
    public static final Parcelable.Creator<PredictedApp> CREATOR =
            new Parcelable.Creator<PredictedApp>() {

                public PredictedApp createFromParcel(Parcel parcel) {
                    return new PredictedApp(parcel);
                }

                public PredictedApp[] newArray(int size) {
                    return new PredictedApp[size];
                }
            };


    // Package name of predicted app.
    private String mPackage;
    // Class name of predicted app.
    private String mClass;
    // User handle in which the app resides.
    private UserHandle mUser;

    // Score of predicted app.
    private double mScore;

    public PredictedApp(Parcel parcel) {
        mPackage = parcel.readString();
        mClass = parcel.readString();
        // UserHandle.readFromParcel returns null when a null user was written by
        // UserHandle.writeToParcel, so getUser can return null.
        mUser = UserHandle.readFromParcel(parcel);
        mScore = parcel.readDouble();
    }

    public PredictedApp(String appPackage, String appClass, UserHandle user, double score) {
        mPackage = appPackage;
        mClass = appClass;
        mUser = user;
        // The score is stored as given, with no range enforced.
        mScore = score;
    }

    public String getClassName() {
        return mClass;
    }

    public String getPackageName() {
        return mPackage;
    }

    public double getScore() {
        return mScore;
    }

    public UserHandle getUser() {
        return mUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPackage);
        out.writeString(mClass);
        UserHandle.writeToParcel(mUser, out);
        out.writeDouble(mScore);
    }
}
