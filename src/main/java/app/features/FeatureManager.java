package app.features;

/** Entry point to the feature discovery and analytics recorder, one per process. */
public final class FeatureManager {
    public static final AnalyticsRecorder instance = AnalyticsRecorder.instance;

    private FeatureManager() {
    }

    public static AnalyticsRecorder getInstance() {
        return AnalyticsRecorder.getInstance();
    }

    public static AnalyticsRecorder getAnalyticsRecorder() {
        return AnalyticsRecorder.getInstance();
    }
}
