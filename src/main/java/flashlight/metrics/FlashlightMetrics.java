/*
 * Counts flash-on events in the "actions_foc" preference store: one total counter and five
 * counters whose keys name time ranges, each bumped by its own record method. A single instance,
 * made on first request, owns the store.
 */
package flashlight.metrics;

import app.settings3.Prefs;

import java.util.HashMap;
import java.util.Map;

/**
 * The flash-on-chop counters, kept in the "actions_foc" preference file. Callers lock it while
 * they count.
 */
public final class FlashlightMetrics {
    /**
     * Set by the first getInstance call; that method locks the class, so two first callers never
     * each build an instance.
     */
    private static FlashlightMetrics instance;
    public final Map<String, Prefs> preferenceStores = new HashMap<>();

    private FlashlightMetrics() {
        preferenceStores.put("actions_foc", new Prefs("actions_foc"));
    }

    public static synchronized FlashlightMetrics getInstance() {
        if (instance == null) {
            instance = new FlashlightMetrics();
        }
        return instance;
    }

    /**
     * Locks the instance, so two record calls never run Prefs.increment on the store at the same
     * time.
     */
    private synchronized void increment(String key) {
        preferenceStores.get("actions_foc").increment(key);
    }

    /**
     * Every record method below takes the same path, differing only in the counter key.
     */
    public void recordFlashOnEvent(boolean torchOn) {
        increment("cc_on");
    }

    public void recordOn0to15(boolean torchOn) {
        increment("cc_on_0_15s");
    }

    public void recordOn15to30(boolean torchOn) {
        increment("cc_on_15_30s");
    }

    public void recordOn30to60(boolean torchOn) {
        increment("cc_on_30_60s");
    }

    public void recordOn60to120(boolean torchOn) {
        increment("cc_on_60_120s");
    }

    public void recordOn120Plus(boolean torchOn) {
        increment("cc_on_120s");
    }
}
