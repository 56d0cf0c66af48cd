/*
 * Listens for SharedPreferences changes, keeps a cached copy of the values, and on every change
 * tells BackupManager that data changed. The cache is filled from getAll() on the first change and
 * then updated one key at a time.
 */
package settings.backup;

import app.actions.support.AppContextHelper;

import app.valvitia.SharedHelpers;

import android.app.backup.BackupManager;
import android.content.SharedPreferences;

import app.device.Logger2;

import com.motorola.actions.core.ActionsApplication;

import java.util.HashMap;
import java.util.Set;



public final class PreferenceBackupListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Logger2 LOG = new Logger2(PreferenceBackupListener.class, "");
    public final BackupManager backupManager;
    public HashMap cachedPreferences;

    public PreferenceBackupListener() {
        // The BackupManager is built from the application, so it does not hold on to any
        // short-lived context.
        this.backupManager = new BackupManager(AppContextHelper.getActionsApplication());
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        String message = SharedHelpers.buildString("onSharedPreferenceChanged: ", key);
        LOG.debug(message);
        if (this.cachedPreferences == null) {
            // Filled lazily on the first callback; prefs already holds the new value by then, so
            // the cache starts with it.
            this.cachedPreferences = new HashMap(prefs.getAll());
        }
        Object newValue = null;
        // A key no longer in prefs leaves newValue null, which the code below treats as a removal.
        if (prefs.contains(key)) {
            // The cached value's type picks the typed getter; for example, a cached Integer reads
            // getInt(key, 0).
            Object oldValue = this.cachedPreferences.get(key);
            if (oldValue instanceof String) {
                newValue = prefs.getString(key, null);
            } else if (oldValue instanceof Set) {
                newValue = prefs.getStringSet(key, null);
            } else if (oldValue instanceof Integer) {
                newValue = Integer.valueOf(prefs.getInt(key, 0));
            } else if (oldValue instanceof Long) {
                newValue = Long.valueOf(prefs.getLong(key, 0));
            } else if (oldValue instanceof Float) {
                newValue = Float.valueOf(prefs.getFloat(key, 0.0f));
            } else if (oldValue instanceof Boolean) {
                newValue = Boolean.valueOf(prefs.getBoolean(key, false));
            } else {
                // A key not yet cached, or cached with an unhandled type, reloads the whole map to
                // learn its current value.
                this.cachedPreferences = new HashMap(prefs.getAll());
                newValue = this.cachedPreferences.get(key);
            }
        }
        if (newValue != null) {
            LOG.debug("New value is: " + newValue);
            this.cachedPreferences.put(key, newValue);
        } else {
            Logger2 logger2 = LOG;
            StringBuilder sb = new StringBuilder();
            sb.append("Value for key ");
            sb.append(key);
            sb.append(" was removed.");
            logger2.debug(sb.toString());
            this.cachedPreferences.remove(key);
        }
        // Runs for every callback, removals included, so each change asks for a backup.
        this.backupManager.dataChanged();
    }
}
