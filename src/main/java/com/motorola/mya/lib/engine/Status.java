/*
 * Carries the result of an engine request across a Parcel: an outer status (SUCCESS, FAILED or
 * STATUS_NONE), a finer statusCode from the 3xx set, the context id it concerns and the
 * permissions that were missing. Each constructor fixes one combination of these, and the Parcel
 * constructor and writeToParcel must keep the same field order.
 * setMissingOptionalPermissionsStatus can later change the code while leaving status as it was.
 */
package com.motorola.mya.lib.engine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Status implements Parcelable {

  private int status;
  private String contextId;
  private int statusCode;
  /**
   * The list-taking constructors and setters keep the caller's list itself, so later changes to
   * that list show here.
   */
  private ArrayList<String> deniedPermissions;

  public static final int SUCCESS = 0;
  public static final int FAILED = 1;
  public static final int STATUS_NONE = 2;

  public static final int STATUS_UNSUPPORTED_RULE = 301;
  public static final int STATUS_INTERNAL_FAILURE = 302;

  public static final int STATUS_PERMISSION_DISABLED = 303;
  public static final int STATUS_PERMISSION_GRANTED = 304;
  public static final int STATUS_LOCATION_OFF = 305;
  public static final int STATUS_PERMISSION_DO_NOT_ASK = 306;

  public static final int STATUS_PERMISSION_GRANTED_APP_IN_FOREGROUND = 307;
  public static final int STATUS_UNKNOWN_PREDICTION = 308;
  public static final int STATUS_LOCATION_ACCURACY_LOW = 309;
  public static final int STATUS_MISSING_OPTIONAL_PERMISSIONS = 310;
  public static final int STATUS_LEARNING_DISABLED = 307;


  public Status(int status, int statusCode) {
    this.status = status;
    this.contextId = "";
    this.statusCode = statusCode;
    deniedPermissions = new ArrayList<>();
  }

  /**
   * Success: status SUCCESS, statusCode STATUS_NONE and an empty permission list.
   */
  public Status(String contextId) {
    this.status = SUCCESS;
    this.contextId = contextId;
    this.statusCode = STATUS_NONE;
    deniedPermissions = new ArrayList<>();
  }

  /**
   * Permission failure: status FAILED, statusCode STATUS_PERMISSION_DISABLED and an empty
   * contextId.
   */
  public Status(ArrayList<String> denied) {
    this.status = FAILED;
    this.contextId = "";
    this.statusCode = STATUS_PERMISSION_DISABLED;
    deniedPermissions = denied;
  }

  public Status(String contextId, ArrayList<String> denied) {
    this.status = FAILED;
    this.contextId = contextId;
    this.statusCode = STATUS_PERMISSION_DISABLED;
    deniedPermissions = denied;
  }

  /**
   * Reads int, String, int, then the list, which is the order writeToParcel writes them.
   */
  public Status(Parcel in) {
    this.status = in.readInt();
    this.contextId = in.readString();
    this.statusCode = in.readInt();
    this.deniedPermissions = in.readArrayList(null);
  }

  public int getStatus() {
    return status;
  }

  public String getContextId() {
    return contextId;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public ArrayList<String> getMissingPermissions() {
    return deniedPermissions;
  }

  public void setMissingPermissions(ArrayList<String> missing) {
    deniedPermissions = missing;
  }

  /**
   * Only a non-empty list changes anything: statusCode becomes STATUS_MISSING_OPTIONAL_PERMISSIONS
   * and the list replaces the stored one. For example, a SUCCESS status given one missing
   * permission keeps status 0 but reports code 310.
   */
  public void setMissingOptionalPermissionsStatus(ArrayList<String> missing) {
    if (missing != null && !missing.isEmpty()) {
      statusCode = STATUS_MISSING_OPTIONAL_PERMISSIONS;
      deniedPermissions = missing;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
    @Override
    public Status createFromParcel(Parcel in) {
      return new Status(in);
    }

    @Override
    public Status[] newArray(int size) {
      return new Status[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.status);
    dest.writeString(this.contextId);
    dest.writeInt(this.statusCode);
    dest.writeList(this.deniedPermissions);
  }
}
