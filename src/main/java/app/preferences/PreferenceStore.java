/*
 * Wraps the app's preference files in static calls so callers need no Context of their own. Every
 * call finds its file through getSharedPreferences, which also hooks the backup file so that
 * boolean switches set there are copied into the main file. Writes without a file name go through
 * edit, which repeats one change on the main file and then on the backup. Reads without a file
 * name go through readFrom, which picks whichever of the two files holds the key. The many
 * same-shaped methods only forward to a few core ones, so a change in behaviour belongs in those.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.valbevex4.MultiTypeHandler;

/**
 * The app's SharedPreferences. A call without a file name writes the main file and its backup copy
 * (the file the backup agent saves), and reads the main file, falling back to the backup copy for a
 * key the main file lacks. Getters take the file first; getInt and its kin take the default before
 * the key, and putInt and its kin take the value before the key. Listeners watch the main file.
 * The files are the application's, which it publishes as the shared MultiTypeHandler's target.
 */
public final class PreferenceStore {
    /**
     * The unnamed reads and writes use these two names; passing either one to a call that takes a
     * file name reaches the same file.
     */
    public static final String MAIN = "com.motorola.actions_preferences";
    public static final String BACKUP = "com.motorola.actions_preferences_backup";
    public static final int mode = Context.MODE_PRIVATE;
    public static final int defaultMode = Context.MODE_PRIVATE;

    private PreferenceStore() {
    }

    /**
     * Every read, write and listener call in this class passes through here, so each of them
     * registers the forwarding listener on the backup file again, always with the one static
     * instance.
     */
    public static SharedPreferences getSharedPreferences(String file) {
        // Device-protected storage: the app runs before unlock, and the backup agent reads there.
        Context storage = ((Context) MultiTypeHandler.getInstance().target).createDeviceProtectedStorageContext();
        // Registering on each lookup means forwarding is active as soon as any preference is
        // touched, before the first value is returned.
        storage.getSharedPreferences(BACKUP, mode).registerOnSharedPreferenceChangeListener(SWITCHES_TO_MAIN);
        return storage.getSharedPreferences(file, mode);
    }

    /**
     * The battery settings screens bind their switches to the backup copy alone. A switch's value
     * goes on to the main file, which the app reads and its listeners watch.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener SWITCHES_TO_MAIN = (backup, key) -> {
        // Only Boolean values are forwarded: an int, long or string written to the backup alone
        // stays there, and a removed key is skipped because its value is then null. When edit
        // writes a switch to both files, this copies back the value the main file already holds.
        if (key != null && backup.getAll().get(key) instanceof Boolean) {
            getSharedPreferences(MAIN).edit().putBoolean(key, backup.getBoolean(key, false)).apply();
        }
    };

    public static SharedPreferences getPreferences(String file) {
        return getSharedPreferences(file);
    }

    /**
     * The backup is used only when the main file lacks the key entirely. Example: a key held only
     * in the backup with 5 gives getInt(0, key) = 5, and a key absent from both gives the default
     * 0.
     */
    private static SharedPreferences readFrom(String key) {
        SharedPreferences main = getSharedPreferences(MAIN);
        return main.contains(key) ? main : getSharedPreferences(BACKUP);
    }

    /**
     * The same change runs twice, first on main and then on the backup, each with its own editor
     * and its own asynchronous apply. The two files are therefore not updated as one.
     */
    private static void edit(Edit edit) {
        for (String file : new String[] {MAIN, BACKUP}) {
            SharedPreferences.Editor editor = getSharedPreferences(file).edit();
            edit.apply(editor);
            editor.apply();
        }
    }

    private interface Edit {
        void apply(SharedPreferences.Editor editor);
    }

    /**
     * Looks only in the named file, with no fallback to the backup as readFrom has.
     */
    public static boolean contains(String file, String key) {
        return getSharedPreferences(file).contains(key);
    }

    public static boolean containsKey(String file, String key) {
        return contains(file, key);
    }

    public static boolean hasKey(String file, String key) {
        return contains(file, key);
    }

    /**
     * The overloads that take a file name read that file alone, without this main-then-backup
     * choice.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return readFrom(key).getBoolean(key, defaultValue);
    }

    public static boolean getDefaultBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String file, String key) {
        return contains(file, key);
    }

    public static boolean getBoolean(String file, String key, boolean defaultValue) {
        return getSharedPreferences(file).getBoolean(key, defaultValue);
    }

    public static boolean readBoolean(String file, String key, boolean defaultValue) {
        return getBoolean(file, key, defaultValue);
    }

    public static boolean getBooleanFrom(String file, String key, boolean defaultValue) {
        return getBoolean(file, key, defaultValue);
    }

    public static boolean getBooleanFromFile(String file, String key, boolean defaultValue) {
        return getBoolean(file, key, defaultValue);
    }

    public static int getInt(int defaultValue, String key) {
        return readFrom(key).getInt(key, defaultValue);
    }

    public static int getInt(String file, int defaultValue, String key) {
        return getSharedPreferences(file).getInt(key, defaultValue);
    }

    public static int readInt(String file, int defaultValue, String key) {
        return getInt(file, defaultValue, key);
    }

    public static int getCardVisibilityPriority(String file, int defaultValue, String key) {
        return getInt(file, defaultValue, key);
    }

    public static long getLong(String file, String key, long defaultValue) {
        return getSharedPreferences(file).getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return readFrom(key).getString(key, defaultValue);
    }

    public static String getString(String file, String key, String defaultValue) {
        return getSharedPreferences(file).getString(key, defaultValue);
    }

    /**
     * The aliases below only forward here, so they share the two-file write.
     */
    public static void putBoolean(String key, boolean value) {
        edit(editor -> editor.putBoolean(key, value));
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setBooleanOnce(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putActionsBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putValue(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(int value, String key) {
        edit(editor -> editor.putInt(key, value));
    }

    public static void setInt(int value, String key) {
        putInt(value, key);
    }

    public static void putIntPreference(int value, String key) {
        putInt(value, key);
    }

    public static void saveFeature(int value, String key) {
        putInt(value, key);
    }

    public static void putLong(String key, long value) {
        edit(editor -> editor.putLong(key, value));
    }

    public static void setLong(String key, long value) {
        putLong(key, value);
    }

    public static void putString(String key, String value) {
        edit(editor -> editor.putString(key, value));
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * Removes the key from both files. The forwarding listener ignores this, since the backup then
     * holds no value for the key.
     */
    public static void remove(String key) {
        edit(editor -> editor.remove(key));
    }

    public static void removeValue(String key) {
        remove(key);
    }

    /**
     * Clears only the named file. Clearing MAIN leaves the backup as it is, so later unnamed reads
     * fall back to the backup's values.
     */
    public static void clear(String file) {
        getSharedPreferences(file).edit().clear().apply();
    }

    /**
     * A listener on the main file also sees the boolean switches that SWITCHES_TO_MAIN copies over
     * from the backup.
     */
    public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences(MAIN).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void addPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerListener(listener);
    }

    public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreferences(MAIN).unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }
}
