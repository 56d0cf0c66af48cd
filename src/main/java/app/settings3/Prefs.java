package app.settings3;

import android.content.SharedPreferences;

import app.preferences.PreferenceStore;

public final class Prefs {

    public final SharedPreferences prefs;

    public Prefs(String prefName) {
        // Every method below checks prefs for null and does nothing when it is null.
        SharedPreferences sharedPreferences = PreferenceStore.getSharedPreferences(prefName);
        this.prefs = sharedPreferences;
    }

    /**
     * A missing key reads as 0, so the first call stores 1.
     */
    public final void increment(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            putInt2(sharedPreferences.getInt(key, 0) + 1, key);
        }
    }

    /**
     * The value comes before the key, in the same order as ValueSink.putInt.
     */
    public final void putInt2(int value, String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            // apply() writes to disk asynchronously, but later reads on this SharedPreferences see
            // the value at once.
            sharedPreferences.edit().putInt(key, value).apply();
        }
    }

    public final void putString2(String key, String value) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    // core: the preferences under the name the debug reset reads.
    public final SharedPreferences getPreferences() {
        return prefs;
    }

    // jv: one more count of the key, as the Personalize entry records its openings ("el_per").
    public final void record(String key) {
        increment(key);
    }
}
