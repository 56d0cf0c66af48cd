/*
 * Holds one saved place: coordinates, a numeric id, a label, an address, a type code and an
 * added-by-user flag, passed across process boundaries as a Parcelable. writeToParcel packs every
 * field into a Bundle under fixed string keys, and CREATOR unpacks the same keys, so both key sets
 * must stay in step. Identity is the location id alone.
 */
package com.motorola.mya.lib.engine.context;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PlacesObject implements Parcelable {

    /**
     * Stored as an int; isAddedByUser treats only the value 1 as true.
     */
    private int mAddedByUser;
    private String mAddress;
    private String mLabel;
    private double mLatitude;
    private double mLongitude;
    private int mLocationId;
    private int mLocationType;

    public PlacesObject(double latitude, double longitude, int locationId, String label,
                        String address, int locationType, int addedByUser) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mLocationId = locationId;
        this.mLabel = label;
        this.mAddress = address;
        this.mLocationType = locationType;
        this.mAddedByUser = addedByUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof PlacesObject) {
            PlacesObject comparePO = (PlacesObject) obj;
            // Compares only the ids, so two places with id 7 are equal even when their labels or
            // coordinates differ. This matches hashCode, which returns the id.
            return this.mLocationId == comparePO.getLocationId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mLocationId;
    }

    public static final Parcelable.Creator<PlacesObject> CREATOR
            = new Parcelable.Creator<PlacesObject>() {
        public PlacesObject createFromParcel(Parcel in) {
            // Reads by key, not by position; a missing key gives 0 or 0.0 for numbers and null for
            // strings.
            Bundle data = in.readBundle();
            double lat = data.getDouble("latitude");
            double lon = data.getDouble("longitude");
            int id = data.getInt("locationId");
            String label = data.getString("label");
            String address = data.getString("address");
            int type = data.getInt("locationType");
            int user = data.getInt("addedByUser");
            return new PlacesObject(lat, lon, id, label, address, type, user);
        }

        public PlacesObject[] newArray(int size) {
            return new PlacesObject[size];
        }
    };

    public String getAddress() {
        return mAddress;
    }

    public String getLabel() {
        return mLabel;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public int getLocationId() {
        return mLocationId;
    }

    public int getLocationType() {
        return mLocationType;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isAddedByUser() {
        // Any value other than 1, such as 0 or 2, gives false.
        return (this.mAddedByUser == 1);
    }

    @Override
    public String toString() {
        // A place labelled "Home" with id 3 prints as "Home: ID :3".
        return mLabel + ": ID :" + mLocationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putDouble("latitude", mLatitude);
        data.putDouble("longitude", mLongitude);
        data.putInt("locationId", mLocationId);
        data.putString("label", mLabel);
        data.putString("address", mAddress);
        data.putInt("locationType", mLocationType);
        data.putInt("addedByUser", mAddedByUser);
        dest.writeBundle(data);
    }
}
