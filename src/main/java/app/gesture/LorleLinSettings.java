/*
 * Reads and writes the quick screenshot gesture settings. The gesture is an int preference in
 * which any non-zero value means enabled. Blocking uses a comma-separated list of packages from
 * the Motorola settings, checked against the foreground app.
 */
package app.gesture;

import android.text.TextUtils;

import app.camera.ProvisionedState;
import app.actions.support.FeatureType;
import app.device.DeviceUtils;
import app.device.Logger2;
import app.features.FeatureKey;
import logging.LogFormatter;
import app.preferences.PreferenceStore;
import common.MotorolaSettingsManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class LorleLinSettings {

    public static final Logger2 LOG = new Logger2(LorleLinSettings.class, FeatureKey.QUICK_SCREENSHOT.binding);
    public static final ProvisionedState blacklistHelper = new ProvisionedState();

    /**
     * Stores 0, which isLorleLinEnabled reads as disabled.
     */
    public static final void resetLorleLinMode() {
        LOG.debug("setLorleLinMode 0");
        PreferenceStore.putInt(0, "screenshot_trigger_gesture");
    }

    public static boolean isForegroundAppBlacklisted() {
        // split does no trimming, so an entry must match the package name exactly, spaces
        // included. An empty setting yields a set that holds only the empty string.
        Set<String> blackListedApps = new HashSet<>(Arrays.asList(MotorolaSettingsManager.getLorleLinBlockedApps().split(",")));
        String foregroundPackage = DeviceUtils.getTopPackageName();
        boolean isBlacklisted = false;
        // An empty or unknown foreground package is never blacklisted, which also keeps that empty
        // entry from matching. Example: with the list "a.b,c.d" and top package "c.d", the result
        // is true.
        if (!TextUtils.isEmpty(foregroundPackage)) {
            if (blackListedApps.contains(foregroundPackage)) {
                isBlacklisted = true;
            }
        }
        String message = "App in foreground: " + foregroundPackage + ", is blacklisted  = " + isBlacklisted;
        LOG.debug(message);
        return isBlacklisted;
    }

    public static boolean isLorleLinEnabled() {
        boolean defaultValue = FeatureType.QUICK_SCREENSHOT.defaultEnabled;
        // With no stored value, the feature's default decides: 1 if the feature is enabled by
        // default, else 0.
        int lorleLinGesture = PreferenceStore.getInt("com.motorola.actions_preferences", defaultValue ? 1 : 0, "screenshot_trigger_gesture");
        boolean enabled = lorleLinGesture != 0;
        String message = LogFormatter.concatBoolean("isLorleLinEnabled = ", enabled);
        LOG.debug(message);
        return enabled;
    }
}
