/*
 * Base for one feature discovery notification (FDN) experience: subclasses supply the feature key,
 * the preference keys and the card, and this class decides when the card may show. launch checks
 * canLaunch, sets a global setting that marks an FDN as active, posts a DelayedAction that builds
 * and shows the card after getLaunchDelay, and updates the per-feature counter and timestamps.
 * dismissNotification cancels the card and clears that global setting. markCompleted and reset
 * maintain the completion flag, the counter and the last-shown time in PreferenceStore.
 */
package discovery;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.actions.support.AppContextHelper;
import app.device.ApkUtils;
import app.device.BatteryScheduleState;
import app.device.FlipToMuteLogger;
import app.device.Logger2;
import app.provider4.AppComponent;
import app.util2.AppUtils;

import com.motorola.android.provider.MotorolaSettings;

import app.features.FeatureKey;
import app.features.FeatureManager;

import java.util.concurrent.TimeUnit;

import app.preferences.PreferenceStore;

abstract public class FdnExperience {
    public static final Logger2 LOG = new Logger2(FdnExperience.class, "");
    public static final long SEVEN_DAYS_MILLIS = TimeUnit.DAYS.toMillis(7);
    public static final long TWENTY_EIGHT_DAYS_MILLIS = TimeUnit.DAYS.toMillis(28);
    /**
     * Set by the kind 0 DelayedAction and cleared by dismissNotification; null means this instance
     * shows no card.
     */
    public DiscoveryCard activeNotification;
    public DisplayModeMonitor displayModeMonitor;

    public FdnExperience() {
        // The constructor needs the application component to be ready, because it pulls the shared
        // monitor from it.
        this.displayModeMonitor = ((AppComponent) AppContextHelper.getActionsApplication().getComponent()).displayModeMonitorProvider.get();
    }

    public abstract DiscoveryCard createNotification();

    /**
     * Returns false and leaves every setting untouched when no card is active.
     */
    public final boolean dismissNotification() {
        DiscoveryCard discoveryCard = this.activeNotification;
        if (discoveryCard == null) {
            return false;
        }
        FdnLogs.LOG.debug("dismissDiscoveryNotification for " + discoveryCard.key);
        Object systemService = AppContextHelper.getActionsApplication().getSystemService("notification");
        NotificationManager notificationManager;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        } else {
            notificationManager = null;
        }
        if (notificationManager != null) {
            notificationManager.cancel(discoveryCard.getNotificationId());
        }
        // The reference and both flags are cleared even when no NotificationManager could be
        // obtained.
        this.activeNotification = null;
        PreferenceStore.setBoolean(getExperienceKey(), false);
        // Resetting the global setting to 0 lets canLaunch of any experience pass its active-FDN
        // check again.
        MotorolaSettings.Global.putInt(AppContextHelper.getActionsApplication().getContentResolver(), "has_active_experience_fdn", 0);
        return true;
    }

    public abstract String getCompletionKey();

    public final boolean isCompleted() {
        return PreferenceStore.getBoolean("com.motorola.actions_preferences", getCompletionKey(), false);
    }

    public abstract FeatureKey getFeatureKey();

    public final String getLastShownKey() {
        // Per-feature preference keys are the enum name plus a suffix, so each feature has its own
        // counter and timestamp.
        return getFeatureKey().name() + "_last_time_shown";
    }

    public final String getCounterKey() {
        return getFeatureKey().name() + "_counter";
    }

    /**
     * With the default of 0 the card is shown on the next main-loop pass; subclasses override this
     * to wait longer.
     */
    public long getLaunchDelay() {
        return 0L;
    }

    public abstract String getExperienceKey();

    public final boolean isExperienceCompleted() {
        return PreferenceStore.getBoolean("com.motorola.actions_preferences", getExperienceKey(), false);
    }

    /**
     * Re-broadcasts the notification's action as an intent restricted to this app's package,
     * carrying the feature name and the notification id. It silently does nothing if the intent,
     * its action extra or the activity is missing.
     */
    public static void handleFeatureDiscoveryIntent(Activity activity, Intent intent) {
        if (intent != null && intent.hasExtra("EXTRA_FDN_ACTION") && activity != null) {
            String stringExtra = intent.getStringExtra("EXTRA_FDN_ACTION");
            Integer notificationId = intent.getIntExtra("com.motorola.actions.discovery.EXTRA_FDN_ACTION_ID", -1);
            Intent forwardIntent = new Intent(stringExtra);
            forwardIntent.setPackage(activity.getPackageName());
            FeatureKey featureKey = AppUtils.getFeatureDiscoveryKey(intent);
            if (featureKey != null) {
                forwardIntent.putExtra("com.motorola.actions.discovery.EXTRA_FDN_ID", featureKey.name());
                forwardIntent.putExtra("com.motorola.actions.discovery.EXTRA_FDN_ACTION_ID", notificationId);
                forwardIntent.addFlags(813727744);
                LOG.debug("Sending FDN intent from feature discovery: " + featureKey);
                activity.sendBroadcast(forwardIntent);
                return;
            }
            LOG.error("Feature discovery key is null. Broadcast will not be sent.");
        }
    }

    /**
     * Returns true only when every condition holds: demo mode is off, the actions app or
     * FlipToMuteLogger is enabled, no FDN is globally active, the counter is below 3, the
     * experience is not completed, and no desktop display exists.
     */
    public final boolean canLaunch() {
        boolean lastEffectiveUserModeActionsEnabled;
        boolean demoModeDisabled = false;
        boolean isInDemoMode = BatteryScheduleState.isDemoModeEnabled();
        boolean result = true;
        if (!isInDemoMode) {
            demoModeDisabled = true;
        }
        lastEffectiveUserModeActionsEnabled = ApkUtils.isActionsMotoAppEnabled();
        boolean hasNoActiveFdn = !(MotorolaSettings.Global.getInt(AppContextHelper.getActionsApplication().getContentResolver(), "has_active_experience_fdn", 0) == 1);
        // Example: after three visible launches the counter is 3, so 3 < 3 fails and launches are
        // refused until reset sets the counter to 0.
        boolean belowMaxLaunches = PreferenceStore.getInt("com.motorola.actions_preferences", 0, getCounterKey()) < 3;
        boolean notCompleted = !isCompleted();
        boolean inDisplayMode = this.displayModeMonitor.displayId != -1;
        LOG.debug("Demo Mode disabled: " + demoModeDisabled + " | Companion App enabled: " + lastEffectiveUserModeActionsEnabled + " | Has no active FDN: " + hasNoActiveFdn + " | Has not launched max FDN: " + belowMaxLaunches + " | Is FDN not completed/canceled: " + notCompleted + " | Is device in Display Mode: " + inDisplayMode);
        if (!demoModeDisabled || ((!lastEffectiveUserModeActionsEnabled && !FlipToMuteLogger.isEnabled()) || !hasNoActiveFdn || !belowMaxLaunches || !notCompleted || inDisplayMode)) {
            result = false;
        }
        return result;
    }

    public final void launch(boolean visible) {
        if (canLaunch()) {
            LOG.debug("Launching FDN: " + getFeatureKey());
            // The active flag is set before the delayed show, so another launch during the delay
            // is refused by canLaunch.
            MotorolaSettings.Global.putInt(AppContextHelper.getActionsApplication().getContentResolver(), "has_active_experience_fdn", 1);
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(0, this, visible), getLaunchDelay());
            // Invisible launches still set the active flag and record the launch, but they neither
            // count toward the limit nor update the timestamps.
            if (visible) {
                String counterKeyWrite = getCounterKey();
                // Read, add one and write back, for example 2 becomes 3.
                PreferenceStore.setInt(PreferenceStore.getInt("com.motorola.actions_preferences", 0, getCounterKey()) + 1, counterKeyWrite);
                long currentTimeMillis = System.currentTimeMillis();
                MotorolaSettings.Global.putLong(AppContextHelper.getActionsApplication().getContentResolver(),
                        "last_experience_fdn_launch_timestamp", currentTimeMillis);
                PreferenceStore.setLong("LAST_LOCAL_FDN_TIMESTAMP", currentTimeMillis);
                PreferenceStore.setLong(getLastShownKey(), currentTimeMillis);
            }
            FeatureManager.getInstance().recordLaunch(getFeatureKey());
            return;
        }
        LOG.debug(getFeatureKey() + " FDN launch aborted");
        onLaunchAborted();
    }

    public abstract boolean isEligible();

    public boolean handleKey(int i) {
        return false;
    }

    /**
     * Clears completion, last-shown time and counter, which allows three more visible launches. It
     * does not touch the global active flag or the experience key.
     */
    public void reset() {
        LOG.debug("resetFDN for '" + getCompletionKey() + "'");
        PreferenceStore.setBoolean(getCompletionKey(), false);
        PreferenceStore.setLong(getLastShownKey(), 0L);
        PreferenceStore.setInt(0, getCounterKey());
    }

    public void onLaunchAborted() {
    }

    /**
     * The subclass hook runs before the completion flag is stored.
     */
    public final void markCompleted() {
        onCompleted();
        LOG.debug("FDN " + getCompletionKey() + " is completed.");
        PreferenceStore.setBoolean(getCompletionKey(), true);
    }

    public abstract void onCompleted();
}
