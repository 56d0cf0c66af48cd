/*
 * Binds the ContextEngineStandIn service under Robolectric and wraps its binder so that every call
 * is marshalled through transact. It then walks one adaptive-charging registration through setup,
 * predictions, a user-pattern query and unregistration. Callback statuses collect in results in
 * call order. A receiver appends the engine's broadcast responses to responses, so the later
 * assertions index that list by arrival order. Each power broadcast is followed by draining the
 * main looper, so the receivers have run before the next assertion.
 */
package com.motorola.mya.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.motorola.mya.engine.ContextEngineStandIn;
import com.motorola.mya.lib.engine.prediction.PERequest;
import com.motorola.mya.lib.engine.prediction.PEResponse;
import com.motorola.mya.lib.engine.prediction.PEStatus;
import com.motorola.mya.lib.engine.prediction.PredictionCallback;
import com.motorola.mya.lib.engine.prediction.PredictionCallbackStatus;
import com.motorola.mya.lib.engine.prediction.PredictionType;
import com.motorola.mya.lib.engine.prediction.pattern.BatteryChargeUserPattern;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A registration sent over the engine's binder interface is kept, and predictions come back. */
@RunWith(RobolectricTestRunner.class)
public class ContextEngineTest {
    private static final PredictionType CHARGING = PredictionType.ADAPTIVE_BATTERY_CHARGING;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the status names from the callback in the order the engine answered; the test compares
     * the whole list as one string.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Holds the responses from both broadcast actions in arrival order: index 0 is the first
     * plug-in, 1 the second plug-in, and 2 the user-pattern answer.
     */
    private final List<PEResponse> responses = new ArrayList<>();

    /**
     * Both onSuccess and onFailure record only the status name, so successes and failures
     * interleave in one list.
     */
    private final PredictionCallback callback = new PredictionCallback.Stub() {
        @Override
        public void onSuccess(PredictionCallbackStatus status, Bundle bundle) {
            results.add(status.name());
        }

        @Override
        public void onFailure(PredictionCallbackStatus status, Bundle bundle) {
            results.add(status.name());
        }
    };

    /**
     * Robolectric delivers the broadcast to registered receivers on the main looper, so idling is
     * what makes the receivers run; without it the responses list would still be unchanged when
     * checked.
     */
    private void broadcast(String action) {
        context.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredRequestGetsPredictionsFromRecordedCharging() throws Exception {
        // The engine sends its answers only to apps holding its permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CEConstants.CONTEXT_ENGINE_PERMISSION);
        // onBind hands back the service's binder itself, and calling it directly would skip
        // parcelling, hence the wrapper below.
        IBinder engine = Robolectric.setupService(ContextEngineStandIn.class).onBind(new Intent());
        // Calls cross as parcels, as they would from another process.
        IContextEngineRemoteService service = IContextEngineRemoteService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards the already-written parcels unchanged. Because this plain Binder
                // carries no local interface, asInterface returns a proxy rather than the
                // service's stub.
                return engine.transact(code, data, reply, flags);
            }
        });
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Prediction broadcasts carry their response under EXTRA_PREDICTIONS. The only
                // other action the filter admits is ACTION_USER_PATTERN, whose response is under
                // EXTRA_RESPONSE.
                String extra = CEConstants.ACTION_PREDICTION.equals(intent.getAction())
                        ? CEConstants.EXTRA_PREDICTIONS : CEConstants.EXTRA_RESPONSE;
                responses.add(intent.getParcelableExtra(extra));
            }
        }, new IntentFilter(CEConstants.ACTION_PREDICTION) {{ addAction(CEConstants.ACTION_USER_PATTERN); }},
                Context.RECEIVER_EXPORTED);
        Bundle request = new Bundle();
        // The id r1 is asserted later on the prediction, tying that answer to this request.
        request.putParcelable(PERequest.REQUEST_OBJ, new PERequest("r1"));

        // These four calls give the asserted statuses. A registration before subscribing gets
        // PREDICTION_NOT_ENABLED, and subscribing gets SUCCESS. A bundle without REQUEST_OBJ then
        // gets INPUT_ARGS_NOT_VALID, and the same valid request again gets SUCCESS.
        service.registerPredictionUpdates(CHARGING, request, callback);
        service.subscribePrediction(CHARGING, callback);
        service.registerPredictionUpdates(CHARGING, new Bundle(), callback);
        service.registerPredictionUpdates(CHARGING, request, callback);
        assertEquals("[PREDICTION_NOT_ENABLED, SUCCESS, INPUT_ARGS_NOT_VALID, SUCCESS]", results.toString());

        // Nothing recorded yet: the first plug-in is answered with training not completed.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals(PEStatus.PE_STATUS_TRAINING_NOT_COMPLETED, responses.get(0).getStatus().getStatusCode());

        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        // Taken before the second plug-in, so the predicted unplug time must fall strictly after
        // it; one disconnect and reconnect is all the history recorded so far.
        long before = System.currentTimeMillis();
        broadcast(Intent.ACTION_POWER_CONNECTED);
        PEResponse prediction = responses.get(1);
        assertEquals("r1", prediction.getRequestId());
        assertEquals(PEStatus.PE_STATUS_NONE, prediction.getStatus().getStatusCode());
        long unplug = prediction.getBundle().getLong(CEConstants.EXTRA_PREDICTIONS);
        // 24 * 3600_000L is 86,400,000 ms, so the prediction must lie within one day of the
        // reconnect.
        assertTrue(unplug > before && unplug <= before + 24 * 3600_000L);

        // The pattern arrives by broadcast, so the looper is idled before the third response is
        // read.
        service.getUserPattern(CHARGING, request);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<BatteryChargeUserPattern> patterns =
                responses.get(2).getBundle().getParcelableArrayList(CEConstants.EXTRA_USER_PATTERNS);
        // The first pattern must carry a weight of exactly 1.0, since the delta is 0.
        assertEquals(1.0, patterns.get(0).getPatternWeight(), 0.0);

        // Once unregistered, a plug-in brings no prediction.
        service.unregisterPredictionUpdates(request, CHARGING);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        // The count stays at the three responses already read.
        assertEquals(3, responses.size());
    }
}
