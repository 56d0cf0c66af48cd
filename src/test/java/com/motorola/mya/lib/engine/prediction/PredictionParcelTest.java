/*
 * Writes each prediction parcelable into a Parcel, rewinds it, rebuilds it through its CREATOR and
 * checks that the fields came back. The roundTrip helper supplies the rewound parcel. Each CREATOR
 * must read fields in the same order its writeToParcel wrote them, or the values shift.
 */
package com.motorola.mya.lib.engine.prediction;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests and replies cross to the context engine as parcels, and come back whole. */
@RunWith(RobolectricTestRunner.class)
public class PredictionParcelTest {

    private static Parcel roundTrip(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding is required; without it createFromParcel would start reading past the written
        // data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void predictionsCrossAsParcels() {
        SnPredictRequest request = SnPredictRequest.CREATOR.createFromParcel(
                roundTrip(new SnPredictRequest("r1", "charging", 0.75f)));
        // toString joins the id, label and score with commas, so 0.75f must come back as the same
        // float.
        assertEquals("r1, charging, 0.75", request.toString());

        PredictedApp app = new PredictedApp("com.example.mail", "Main", Process.myUserHandle(), 0.5);
        AppPredictResponse apps = AppPredictResponse.CREATOR.createFromParcel(
                roundTrip(new AppPredictResponse("r2", Arrays.asList(app))));
        assertEquals("r2", apps.getRequestId());
        assertEquals("com.example.mail", apps.getPredictedApps().get(0).getPackageName());
        // The score 0.5 is compared with delta 0, so the double must survive exactly.
        assertEquals(0.5, apps.getPredictedApps().get(0).getScore(), 0.0);

        Bundle result = new Bundle();
        result.putLong("unplug", 42L);
        PEResponse response = PEResponse.CREATOR.createFromParcel(roundTrip(
                new PEResponse(PredictionType.values()[0], new PEStatus(PEStatus.PE_SUCCESS, 0), result, "r3")));
        assertEquals(PredictionType.values()[0], response.getPredictionType());
        assertEquals(PEStatus.PE_SUCCESS, response.getStatus().getStatus());
        assertEquals(42L, response.getBundle().getLong("unplug"));
    }
}
