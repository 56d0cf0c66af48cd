package analytics;

import app.settings3.BaseFeature;
import app.settings3.ServiceLocator;

import zalbero.DalnoNorDatastore;

/**
 * Where the Personalize app's entry to the edge lights configuration counts its openings: the edge
 * lights check-in feature (DalnoNorDatastore) among the features the daily check-in reports.
 */
public final class AnalyticsManager {
    /** Held while a count is recorded. */
    public static final Object LOCK = new Object();

    private AnalyticsManager() {
    }

    /** The edge lights feature's recorder, or null when the check-in features hold none. */
    public static AnalyticsRecorder getInstance() {
        BaseFeature feature = ServiceLocator.getInstance().getFeature(DalnoNorDatastore.class);
        return feature != null ? new AnalyticsRecorder(feature) : null;
    }
}
