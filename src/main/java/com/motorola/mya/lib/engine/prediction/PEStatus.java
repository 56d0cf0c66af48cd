/*
 * Pairs a coarse outcome with a finer status code and carries both through a Parcel as two ints.
 * The outcome is PE_SUCCESS, PE_FAILED or PE_ERROR, with values 0 to 2. The codes fall in 101 to
 * 113, apart from PE_STATUS_NONE. PE_STATUS_NONE shares the value 0 with PE_SUCCESS, so what a 0
 * means depends on which field holds it.
 */
package com.motorola.mya.lib.engine.prediction;

import android.os.Parcel;
import android.os.Parcelable;

public class PEStatus implements Parcelable {
    public static final int PE_SUCCESS = 0;
    public static final int PE_FAILED = 1;
    public static final int PE_ERROR = 2;

    /**
     * Code meaning no specific detail. It equals PE_SUCCESS numerically but belongs in statusCode.
     */
    public static final int PE_STATUS_NONE = 0;

    public static final Parcelable.Creator<PEStatus> CREATOR = new Parcelable.Creator<PEStatus>() {

        public PEStatus createFromParcel(Parcel parcel) {
            return new PEStatus(parcel);
        }

        public PEStatus[] newArray(int size) {
            return new PEStatus[size];
        }
    };

    /**
     * Status Code
     */
    // enablePrediction code
    public static final int PE_STATUS_PREDICTION_ALREADY_ENABLED = 101;
    public static final int PE_STATUS_ENABLE_PREDICTION_FAILED = 102;

    // Predict code
    public static final int PE_STATUS_PREDICTION_NOT_ENABLED = 103;
    public static final int PE_STATUS_INPUT_ARGS_NOT_VALID = 104;
    public static final int PE_STATUS_PREDICT_OP_FAILED = 105;
    public static final int PE_STATUS_INTERNAL_FAILURE = 106;
    public static final int PE_STATUS_TRAINING_NOT_COMPLETED = 107;
    public static final int PE_STATUS_PREDICTION_TYPE_UNKNOWN = 108;
    public static final int PE_STATUS_PREVIOUS_PREDICTION = 109;
    public static final int PE_STATUS_LOW_MEMORY = 110;
    public static final int PE_STATUS_REQUIRED_OPTIONAL_PERMISSION = 111;
    public static final int PE_STATUS_REQUIRED_MANDATORY_PERMISSION = 112;
    public static final int PE_STATUS_PRE_CONDITION_NOT_MET = 113;

    private int status;
    private int statusCode;

    /**
     * Neither argument is checked against the constants, so any int passes through unchanged.
     */
    public PEStatus(int status, int statusCode) {
        this.status = status;
        this.statusCode = statusCode;
    }

    public PEStatus(Parcel parcel) {
        status = parcel.readInt();
        statusCode = parcel.readInt();
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order must match the Parcel constructor: status first, then statusCode.
        out.writeInt(status);
        out.writeInt(statusCode);

    }
}
