package analytics;

import com.motorola.android.checkin.provider.CheckinEventWrapper;

/**
 * Check-in events of feature discovery: what the user did with a discovery notification (swipe, no
 * thanks, click, try it) and a feature changed from a discovery session, each sent as one event
 * naming the feature by its ordinal.
 */
public final class DiscoveryAnalytics {
    public static final String TAG = "MOT_ACTIONS_FDN";

    private DiscoveryAnalytics() {
    }

    public static synchronized void recordEvent(int feature, String action) {
        CheckinEventWrapper event = CheckinEventWrapper.newEvent(System.currentTimeMillis(), TAG);
        event.setValue("feature", feature);
        event.setValue("action", action);
        event.publish(null);
    }

    public static synchronized void submitChange(int feature) {
        recordEvent(feature, "change");
    }
}
