/*
 * BroadcastReceiver whose constructor fixes one of three behaviours through mode. Mode 0, from the
 * no-argument constructor, turns discovery notification actions into analytics events and into
 * callbacks on each listener held in payload. Mode 1 inspects the intent's data URI. Mode 2 hands
 * every intent to a main-looper Handler as a DispatchRunnable for the service. state and payload
 * hold different types in each mode, so every cast in onReceive relies on the mode that the
 * constructor set.
 */
package discovery;

import com.airbnb.lottie.parser.moshi.JsonReader;
import app.util2.AppUtils;

import analytics.DiscoveryAnalytics;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.motorola.actions.features.lifttosilence.LiftToSilenceService;

import app.features.AnalyticsRecorder;
import app.features.FeatureKey;

import welvarel.DispatchRunnable;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class DiscoveryReceiver extends BroadcastReceiver {
    // 0: FDN notification actions, 1: package change, 2: lift to silence dispatch
    public final int mode;
    /**
     * Holds an empty LinkedHashSet in mode 0, a main-looper Handler in mode 2 and null in mode 1.
     */
    public Object state;
    /**
     * Holds the listener set in mode 0, iterated in insertion order, the service in mode 2 and the
     * JsonReader.Options in mode 1.
     */
    public final Object payload;

    public DiscoveryReceiver() {
        mode = 0;
        state = new LinkedHashSet<>();
        payload = new LinkedHashSet<>();
    }

    /**
     * The Handler is bound to the main looper, so dispatched work runs there in a later message
     * rather than inside onReceive.
     */
    public DiscoveryReceiver(LiftToSilenceService service) {
        mode = 2;
        payload = service;
        state = new Handler(Looper.getMainLooper());
    }

    public DiscoveryReceiver(JsonReader.Options propertyKeys) {
        mode = 1;
        payload = propertyKeys;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch(this.mode) {
            case 0:
            // A null intent gives a null key, a null action and id -1, so the check below returns
            // without doing anything.
            FeatureKey featureKey = intent == null ? null : AppUtils.getFeatureDiscoveryKey(intent);
            String action = intent == null ? null : intent.getAction();
            int notificationId = intent == null ? -1 : intent.getIntExtra("com.motorola.actions.discovery.EXTRA_FDN_ACTION_ID", -1);
            ReceiverLogs.LOG.debug("onReceive - discovery: " + featureKey + " action: " + action + " fdnActionId: " + notificationId);
            // Both the key and the action are required; any action not matched below falls to
            // default and is ignored.
            if (featureKey != null && action != null) {
                switch (action) {
                    case "com.motorola.actions.discovery.ACTION_DISMISS_SWIPE":
                        // Each element is cast to AnalyticsRecorder, so a listener of another type
                        // throws mid-loop after the earlier listeners have already been notified.
                        Iterator swipeIterator = ((LinkedHashSet<DiscoveryListener>) payload).iterator();
                        while (swipeIterator.hasNext()) {
                            AnalyticsRecorder analyticsRecorder = (AnalyticsRecorder) swipeIterator.next();
                            AnalyticsRecorder.LOG.debug("onDismissNotification");
                            // The event is recorded once per listener. With two listeners, one
                            // swipe logs two swipe events. Recording holds the DiscoveryAnalytics
                            // class lock, so concurrent calls are serialized.
                            if (featureKey.analyticsEnabled) {
                                int ordinal = featureKey.ordinal();
                                synchronized (DiscoveryAnalytics.class) {
                                    DiscoveryAnalytics.recordEvent(ordinal, "swipe");
                                }
                            }
                            // A swipe and a no-thanks dismissal both end in onNegativeAction and
                            // differ only in the event name.
                            analyticsRecorder.onNegativeAction(featureKey);
                        }
                        return;
                    case "com.motorola.actions.discovery.ACTION_NEGATIVE_DISMISS":
                        Iterator dismissIterator = ((LinkedHashSet<DiscoveryListener>) payload).iterator();
                        while (dismissIterator.hasNext()) {
                            AnalyticsRecorder analyticsRecorder = (AnalyticsRecorder) dismissIterator.next();
                            AnalyticsRecorder.LOG.debug("onNegativeAction");
                            if (featureKey.analyticsEnabled) {
                                int ordinal = featureKey.ordinal();
                                synchronized (DiscoveryAnalytics.class) {
                                    DiscoveryAnalytics.recordEvent(ordinal, "no_thks");
                                }
                            }
                            analyticsRecorder.onNegativeAction(featureKey);
                        }
                        return;
                    case "com.motorola.actions.discovery.ACTION_POSITIVE_CLICK":
                        Iterator clickIterator = ((LinkedHashSet<DiscoveryListener>) payload).iterator();
                        while (clickIterator.hasNext()) {
                            DiscoveryListener discoveryListener = (DiscoveryListener) clickIterator.next();
                            ReceiverLogs.LOG.debug("NotificationReceiver - onReceive - ACTION_POSITIVE_CLICK");
                            AnalyticsRecorder analyticsRecorder = (AnalyticsRecorder) discoveryListener;
                            AnalyticsRecorder.LOG.debug("onOpenNotification");
                            if (featureKey.analyticsEnabled) {
                                int ordinal = featureKey.ordinal();
                                synchronized (DiscoveryAnalytics.class) {
                                    DiscoveryAnalytics.recordEvent(ordinal, "click");
                                }
                            }
                            // A plain click and the try-it action below both end in
                            // onPositiveAction; only the try-it action cancels the notification.
                            analyticsRecorder.onPositiveAction(featureKey);
                        }
                        return;
                    case "com.motorola.actions.discovery.ACTION_POSITIVE_OPEN_SETTINGS":
                        Iterator settingsIterator = ((LinkedHashSet<DiscoveryListener>) payload).iterator();
                        while (settingsIterator.hasNext()) {
                            DiscoveryListener discoveryListener2 = (DiscoveryListener) settingsIterator.next();
                            ReceiverLogs.LOG.debug("NotificationReceiver - onReceive - ACTION_POSITIVE_OPEN_SETTINGS");
                            // The cancel happens inside the loop, so it repeats for each listener.
                            // With an empty listener set the notification is never cancelled.
                            Object systemService = context == null ? null : context.getSystemService("notification");
                            if (systemService instanceof NotificationManager) {
                                ((NotificationManager) systemService).cancel(notificationId);
                            }
                            AnalyticsRecorder analyticsRecorder = (AnalyticsRecorder) discoveryListener2;
                            AnalyticsRecorder.LOG.debug("onPositiveAction");
                            if (featureKey.analyticsEnabled) {
                                int ordinal = featureKey.ordinal();
                                synchronized (DiscoveryAnalytics.class) {
                                    DiscoveryAnalytics.recordEvent(ordinal, "try_it");
                                }
                            }
                            analyticsRecorder.onPositiveAction(featureKey);
                        }
                        return;
                    default:
                        return;
                }
            }
            return;
            case 1:
            // Mode 1 dereferences the intent without a null check.
            Uri data = intent.getData();
            if ("com.google.android.gms".equals(data == null ? null : data.getSchemeSpecificPart())) {
                throw null;
            }
            return;
            // Every mode other than 0 and 1 (mode 2 in practice) posts a DispatchRunnable that
            // carries this receiver and the intent.
            default:
                ((Handler) state).post(new DispatchRunnable(this, 0, intent));
        }
    }
}
