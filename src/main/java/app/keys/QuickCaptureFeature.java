package app.keys;

import java.util.HashMap;
import java.util.Map;

import app.settings3.Prefs;

/**
 * The quick capture daily counters, kept in the "actions_qc" preference file. Callers lock it
 * while they count.
 */
public final class QuickCaptureFeature {
    public final Map<String, Prefs> counters = new HashMap<>();

    public QuickCaptureFeature() {
        counters.put("actions_qc", new Prefs("actions_qc"));
    }
}
