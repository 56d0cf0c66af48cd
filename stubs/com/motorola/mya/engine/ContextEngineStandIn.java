package com.motorola.mya.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.motorola.mya.lib.engine.CEConstants;
import com.motorola.mya.lib.engine.IContextEngineRemoteService;
import com.motorola.mya.lib.engine.prediction.PERequest;
import com.motorola.mya.lib.engine.prediction.PEResponse;
import com.motorola.mya.lib.engine.prediction.PEStatus;
import com.motorola.mya.lib.engine.prediction.PredictionCallback;
import com.motorola.mya.lib.engine.prediction.PredictionCallbackStatus;
import com.motorola.mya.lib.engine.prediction.PredictionType;
import com.motorola.mya.lib.engine.prediction.pattern.BatteryChargeUserPattern;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the remote context engine's prediction service, the bound service that the context
 * engine app serves for CEConstants.ACTION_CONNECT_CONTEXT_ENGINE, which is not on these machines.
 * It keeps the subscriptions and update registrations it is given, records charging sessions from
 * the power broadcasts, and answers from those sessions: on each plug-in a PREDICTION_CHANGE
 * broadcast with the predicted unplug time (the next occurrence of the mean recorded unplug time of
 * day), and on request a USER_PATTERN broadcast. With no session recorded yet, both answer that
 * training is not completed.
 */
public class ContextEngineStandIn extends Service {
    private final Set<PredictionType> subscribed = new HashSet<>();
    /** Registered request ids and their prediction types. */
    private final Map<String, PredictionType> registrations = new LinkedHashMap<>();
    /** Recorded charging sessions as minutes of the day: {plug-in, plug-out}. */
    private final List<int[]> sessions = new ArrayList<>();
    private int pluggedInMinute = -1;

    private final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            int minute = minuteOfDay(Calendar.getInstance());
            if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
                pluggedInMinute = minute;
                sendPredictions();
            } else if (pluggedInMinute >= 0) {
                sessions.add(new int[]{pluggedInMinute, minute});
                pluggedInMinute = -1;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return engine;
    }

    private static int minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static String requestId(Bundle request) {
        PERequest peRequest = request == null ? null : request.getParcelable(PERequest.REQUEST_OBJ);
        return peRequest == null ? null : peRequest.getRequestId();
    }

    private final IContextEngineRemoteService.Stub engine = new IContextEngineRemoteService.Stub() {
        @Override
        public void subscribePrediction(PredictionType type, PredictionCallback callback) throws RemoteException {
            subscribed.add(type);
            callback.onSuccess(PredictionCallbackStatus.SUCCESS, null);
        }

        @Override
        public void unsubscribePrediction(PredictionType type, PredictionCallback callback) throws RemoteException {
            subscribed.remove(type);
            registrations.values().removeIf(type::equals);
            callback.onSuccess(PredictionCallbackStatus.SUCCESS, null);
        }

        @Override
        public void registerPredictionUpdates(PredictionType type, Bundle request, PredictionCallback callback)
                throws RemoteException {
            String id = requestId(request);
            if (id == null) {
                callback.onFailure(PredictionCallbackStatus.INPUT_ARGS_NOT_VALID, null);
            } else if (!subscribed.contains(type)) {
                callback.onFailure(PredictionCallbackStatus.PREDICTION_NOT_ENABLED, null);
            } else {
                registrations.put(id, type);
                callback.onSuccess(PredictionCallbackStatus.SUCCESS, null);
            }
        }

        @Override
        public void unregisterPredictionUpdates(Bundle request, PredictionType type) {
            registrations.remove(requestId(request));
        }

        /** One pattern spanning every recorded session, weighted by their count. */
        @Override
        public void getUserPattern(PredictionType type, Bundle request) {
            if (sessions.isEmpty()) {
                send(CEConstants.ACTION_USER_PATTERN, CEConstants.EXTRA_RESPONSE, notTrained(type, requestId(request)));
                return;
            }
            int inMin = 1440, inMax = -1, outMin = 1440, outMax = -1;
            for (int[] s : sessions) {
                inMin = Math.min(inMin, s[0]);
                inMax = Math.max(inMax, s[0]);
                outMin = Math.min(outMin, s[1]);
                outMax = Math.max(outMax, s[1]);
            }
            ArrayList<BatteryChargeUserPattern> patterns = new ArrayList<>();
            patterns.add(new BatteryChargeUserPattern(inMin, inMax, outMin, outMax, sessions.size()));
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(CEConstants.EXTRA_USER_PATTERNS, patterns);
            send(CEConstants.ACTION_USER_PATTERN, CEConstants.EXTRA_RESPONSE, new PEResponse(type,
                    new PEStatus(PEStatus.PE_SUCCESS, PEStatus.PE_STATUS_NONE), bundle, requestId(request)));
        }
    };

    private void sendPredictions() {
        for (Map.Entry<String, PredictionType> entry : registrations.entrySet()) {
            if (entry.getValue() != PredictionType.ADAPTIVE_BATTERY_CHARGING) {
                continue;
            }
            PEResponse response;
            if (sessions.isEmpty()) {
                response = notTrained(entry.getValue(), entry.getKey());
            } else {
                long sum = 0;
                for (int[] s : sessions) {
                    sum += s[1];
                }
                int unplugMinute = (int) (sum / sessions.size());
                Calendar now = Calendar.getInstance();
                Calendar unplug = (Calendar) now.clone();
                unplug.set(Calendar.HOUR_OF_DAY, unplugMinute / 60);
                unplug.set(Calendar.MINUTE, unplugMinute % 60);
                unplug.set(Calendar.SECOND, 0);
                unplug.set(Calendar.MILLISECOND, 0);
                if (!unplug.after(now)) {
                    unplug.add(Calendar.DAY_OF_MONTH, 1);
                }
                Bundle bundle = new Bundle();
                bundle.putLong(CEConstants.EXTRA_PREDICTIONS, unplug.getTimeInMillis());
                response = new PEResponse(entry.getValue(),
                        new PEStatus(PEStatus.PE_SUCCESS, PEStatus.PE_STATUS_NONE), bundle, entry.getKey());
            }
            send(CEConstants.ACTION_PREDICTION, CEConstants.EXTRA_PREDICTIONS, response);
        }
    }

    /** The answer while no charging session is recorded: training is not completed. */
    private static PEResponse notTrained(PredictionType type, String requestId) {
        return new PEResponse(type, new PEStatus(PEStatus.PE_FAILED, PEStatus.PE_STATUS_TRAINING_NOT_COMPLETED),
                null, requestId);
    }

    private void send(String action, String extra, PEResponse response) {
        sendBroadcast(new Intent(action).putExtra(extra, response),
                CEConstants.CONTEXT_ENGINE_PERMISSION);
    }
}
