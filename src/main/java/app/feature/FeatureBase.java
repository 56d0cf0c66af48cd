package app.feature;

import android.os.SystemClock;

import app.features.AnalyticsRecorder;
import app.features.FeatureKey;
import app.features.FeatureManager;
import app.device.Logger2;
import app.preferences.PreferenceStore;

public abstract class FeatureBase {

    public static final Logger2 logger = new Logger2(FeatureBase.class, "");

    public abstract boolean isFeatureSupported();

    public abstract String getEnableSourceKey();

    public abstract void setEnabled(String sourceEnabled, boolean status);

    public abstract int resolveValue(boolean status);

    public abstract boolean isEnabled();

    /**
     * Reads the stored source of the last feature enabled change, falling back to "d" when
     * requested and to null otherwise.
     */
    public final String getEnabledSource(boolean isManualUI) {
        // With isManualUI a missing key reads as "d". Otherwise it reads as null, which callers
        // must handle.
        return PreferenceStore.getString(getEnableSourceKey(), isManualUI ? "d" : null
        );
    }

    public final void setEnabledSource(String sourceEnabled, boolean status) {
        logger.debug(
                "setEnabledSource: getEnableSourceKey = " + getEnableSourceKey() + " - status = " + status +
                        " - sourceEnabled = " + sourceEnabled);
        // Only enabling records its source. Disabling leaves the previously stored source in
        // place.
        if (status) {
            PreferenceStore.putString(getEnableSourceKey(), sourceEnabled);
        }
    }

    public final void enableFeature() {
        if (isFeatureSupported()) {
            // Re-applies the current enabled state with source "d". Unsupported features are only
            // logged.
            setEnabled("d", isEnabled());
        } else {
            logger.debug(
                    "feature related to \"getEnableSourceKey = " + getEnableSourceKey() + "\" is not supported");
        }
    }

    public static void setDndState(FeatureKey featureKey, boolean isEnabled) {
        // Only an enabled feature is recorded, always with the value 0.
        if (isEnabled) {
            Logger2 recorderLogger = AnalyticsRecorder.logger;
            FeatureManager.getInstance();
            AnalyticsRecorder.record(featureKey, 0);
        }
    }

    /**
     * Restarts the FDN delay when the feature is disabled; after more than six days the stored
     * activation time is reset.
     */
    public static void restartFdndDelay(boolean isEnabled) {
        // Does nothing while the feature is enabled.
        if (!isEnabled) {
            AnalyticsRecorder recorder = FeatureManager.getInstance();
            Logger2 recorderLogger = AnalyticsRecorder.logger;
            recorderLogger.debug("restartFDNDelay");
            // Applies only after more than six days, so from day 7 on. The stored activation value
            // is then replaced with fiveDaysDelay.
            if (AnalyticsRecorder.daysSinceActivation() > 6L) {
                recorderLogger.debug("restartFDNDelay - setting delay count to 5 days.");
                PreferenceStore.putLong("key_time_since_activation", AnalyticsRecorder.fiveDaysDelay);
            }
            // elapsedRealtime counts from boot and ignores wall-clock changes, but it restarts at
            // zero after a reboot.
            recorder.lastRestartTime = SystemClock.elapsedRealtime();
        }
    }

    // core: the source that check-in reports for the named feature ("d" when none was stored).
    public final String getEnabledSource(String featureName) {
        return getEnabledSource(true);
    }
}
