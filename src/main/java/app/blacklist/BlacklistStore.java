/*
 * Static access to the app blacklist, with each method holding the class lock. loadBlacklist
 * splits the comma-separated list from the settings manager and merges in defaults from a
 * string-array resource until "qs_blacklist_modified" is set, then writes the result back.
 * saveBlacklist joins the set with commas and writes it to a preference, to the settings manager
 * with spaces, to a secure setting and to GestureSettings.
 */
package app.blacklist;

import android.content.res.Resources;
import android.text.TextUtils;

import app.actions.support.AppContextHelper;
import app.device.GestureSettings;
import app.device.Logger2;
import app.preferences.PreferenceStore;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.android.provider.MotorolaSettings;

import common.MotorolaSettingsManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BlacklistStore {
    public static final Logger2 LOG = new Logger2(BlacklistStore.class, "");

    /**
     * Returns an empty set when the application has no Resources, otherwise the entries of the
     * default string array.
     */
    public static synchronized HashSet<String> loadDefaultBlacklist() {
        HashSet<String> defaults;
        synchronized (BlacklistStore.class) {
            defaults = new HashSet<>(Collections.emptySet());
            Resources resources = AppContextHelper.getActionsApplication().getResources();
            if (resources != null) {
                defaults = new HashSet<>(Arrays.asList(resources.getStringArray(2130903040)));
            }
        }
        return defaults;
    }

    public static synchronized HashSet<String> loadBlacklist() {
        HashSet<String> blacklist;
        synchronized (BlacklistStore.class) {
            boolean isModified = PreferenceStore.getBoolean("qs_blacklist_modified", false);
            Logger2 logger2 = LOG;
            logger2.debug("loadBlacklistedApps - isModified: " + isModified);
            // The pattern splits on commas together with any whitespace around them, so "a , b"
            // gives {"a", "b"}.
            blacklist = new HashSet<>(Arrays.asList(MotorolaSettingsManager.getLorleLinBlockedApps().split("\\s*,\\s*")));
            // Until the user edits the list, merge in the built-in defaults
            if (!isModified) {
                blacklist.addAll(loadDefaultBlacklist());
                // The write-back does not set the modified flag, so every load merges the defaults
                // in again.
                saveBlacklist(blacklist);
            }
            logger2.debug("BlacklistedApps = " + blacklist);
        }
        return blacklist;
    }

    public static synchronized void saveBlacklist(Set set) {
        String joined;
        synchronized (BlacklistStore.class) {
            // A null or empty set is stored as null in every destination rather than as an empty
            // string.
            if (set == null || set.isEmpty()) {
                joined = null;
            } else {
                joined = TextUtils.join(",", set);
            }
            LOG.debug("blacklistedApps = " + set);
            PreferenceStore.putString("actions_quick_screenshot_blocked_apps", joined);
            // This copy uses spaces in place of commas, for example {"a", "b"} becomes "a b" or "b
            // a", since set order is not fixed.
            MotorolaSettingsManager.setLorleLinDisableApps(joined == null ? null : joined.replaceAll(",", " "));
            // The settings manager's class lock is also held while the secure setting is written,
            // which serialises this write with other code that locks that class.
            synchronized (MotorolaSettingsManager.class) {
                MotorolaSettingsManager.LOG.debug("setLorleLinBlacklist: apps = " + joined);
                MotorolaSettings.Secure.putString(AppContextHelper.getActionsApplication().getContentResolver(), "actions_quick_screenshot_blocked_apps", joined);
            }
            GestureSettings.setBlockedApps(joined);
        }
    }
}
