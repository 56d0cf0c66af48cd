package analytics;

import app.device.Logger2;
import app.features.FeatureKey;
import app.settings3.BaseFeature;
import app.settings3.Prefs;

/**
 * A check-in feature's counters by preference file name (the files it registered, which its daily
 * check-in event reports).
 */
public final class AnalyticsRecorder {
    public final BaseFeature feature;
    public final Logger2 logger = new Logger2(AnalyticsRecorder.class, FeatureKey.EDGE_LIGHTS.tag);

    public AnalyticsRecorder(BaseFeature feature) {
        this.feature = feature;
    }

    /** The registered preference file of that name, or null. */
    public Prefs getPrefs(String name) {
        return this.feature.datastores.get(name);
    }
}
