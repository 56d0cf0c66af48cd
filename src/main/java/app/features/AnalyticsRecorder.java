/*
 * Runs feature discovery and per-feature event counting from one shared instance. start registers
 * a receiver for the discovery notification buttons, sets a daily alarm and, once seven whole days
 * since activation are counted, checks each experience's eligibility. A feature's trigger launches
 * its experience once that delay has passed or the experience accepts the trigger source, and it
 * sets the card status to 1. A positive or negative button, or the user turning the feature on,
 * dismisses the notification, completes the experience and sets the status back to 0. Experiences
 * are built on first use; counts live in the main preferences, card statuses in their own file.
 */
package app.features;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.actions.support.AppContextHelper;
import app.device.Logger2;
import app.gesture.ServiceFactory;
import app.preferences.PreferenceStore;

import discovery.DiscoveryListener;
import discovery.DiscoveryReceiver;
import discovery.FdnExperience;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Feature discovery (FDN) and analytics: holds the discovery experience of each feature, launches
 * one when its trigger fires after the FDN delay, keeps the discovery status the Settings cards
 * show, and counts the features' events.
 */
public class AnalyticsRecorder implements DiscoveryListener {
    public static final Logger2 LOG = new Logger2(AnalyticsRecorder.class, "FDN");
    /**
     * LOGGER and logger are the same object as LOG, so all three write under the FDN tag.
     */
    public static final Logger2 LOGGER = LOG;
    public static final Logger2 logger = LOG;
    /** Days after activation before any discovery notification is shown. */
    public static final long FDN_DELAY_DAYS = 7L;
    public static final long fiveDaysDelay = TimeUnit.DAYS.toMillis(5);
    /** In FDN delay (debug) mode each daily check counts as a whole day. */
    public static final long FDN_DELAY_MODE_INCREMENT = TimeUnit.DAYS.toMillis(1);
    public static final String DAILY_ACTION = "com.motorola.actions.alarm.daily";
    public static final String DISCOVERY_STATUS_FILE = "discovery_status_preference";
    public static final String[] DISCOVERY_ACTIONS = {
        "com.motorola.actions.discovery.ACTION_DISMISS_SWIPE",
        "com.motorola.actions.discovery.ACTION_NEGATIVE_DISMISS",
        "com.motorola.actions.discovery.ACTION_POSITIVE_CLICK",
        "com.motorola.actions.discovery.ACTION_POSITIVE_OPEN_SETTINGS"
    };

    /**
     * Built once when the class loads, by ServiceFactory kind 9, and cast here; getInstance
     * returns this same object.
     */
    public static final AnalyticsRecorder instance = (AnalyticsRecorder) new ServiceFactory(9).invoke();

    public long lastRestartTime;
    public long lastElapsedRealtime;
    private Map<FeatureKey, FdnExperience> features;
    private Map<?, ?> experiences;
    private DiscoveryReceiver receiver;

    public static AnalyticsRecorder getInstance() {
        return instance;
    }

    /** Whole days counted since activation (key_time_since_activation, in ms). */
    public static long daysSinceActivation() {
        // toDays drops the fraction, so a stored value of 6.9 days counts as 6 and scheduleFdn
        // still waits.
        return TimeUnit.MILLISECONDS.toDays(
            PreferenceStore.getLong(PreferenceStore.MAIN, "key_time_since_activation", 0L));
    }

    /** Counts one event of the given type for a feature. */
    public static void record(FeatureKey featureKey, int type) {
        // Each feature and type pair has its own counter: QUICK_CAPTURE with type 1 gives
        // analytics_QUICK_CAPTURE_1, whose stored count is read, raised by one and written back.
        String key = "analytics_" + featureKey.name() + "_" + type;
        int count = PreferenceStore.getInt(PreferenceStore.MAIN, 0, key) + 1;
        LOG.debug("record " + featureKey + " type " + type + " count " + count);
        PreferenceStore.putInt(count, key);
    }

    /**
     * Synchronized so the map is made only once, on the first call, by ServiceFactory kind 10;
     * later calls return that same map.
     */
    public synchronized Map<FeatureKey, FdnExperience> getFeatures() {
        if (features == null) {
            features = (Map<FeatureKey, FdnExperience>) new ServiceFactory(10).invoke();
        }
        return features;
    }

    public Map<FeatureKey, FdnExperience> getFdnExperiences() {
        return getFeatures();
    }

    /**
     * Made the same way on first call, from ServiceFactory kind 11.
     */
    public synchronized Map<?, ?> getExperiences() {
        if (experiences == null) {
            experiences = (Map<?, ?>) new ServiceFactory(11).invoke();
        }
        return experiences;
    }

    /** Registers for the notification buttons and each eligible experience for its trigger. */
    public synchronized void start() {
        LOG.debug("start");
        // Only the first start, or the first one after stop, makes and registers a receiver; the
        // alarm and the FDN check below run on every call.
        if (receiver == null) {
            receiver = new DiscoveryReceiver();
            ((Set<DiscoveryListener>) receiver.payload).add(this);
            IntentFilter filter = new IntentFilter();
            for (String action : DISCOVERY_ACTIONS) {
                filter.addAction(action);
            }
            // Not exported, so only broadcasts from this app reach the notification button
            // actions.
            AppContextHelper.getActionsApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        scheduleDailyCheck();
        scheduleFdn();
    }

    public synchronized void stop() {
        LOG.debug("stop");
        if (receiver != null) {
            AppContextHelper.getActionsApplication().unregisterReceiver(receiver);
            // Cleared so that a later start registers a new receiver instead of skipping that
            // step.
            receiver = null;
        }
    }

    /**
     * The daily check (DailyBroadcastReceiver) counts the days since activation that the FDN delay
     * waits for, and runs the daily check-in.
     */
    private static void scheduleDailyCheck() {
        Context context = AppContextHelper.getActionsApplication();
        Intent intent = new Intent(DAILY_ACTION).setPackage(context.getPackageName());
        // Request code 0 with the same intent gives the same PendingIntent each time, so
        // scheduling again replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            // First fires one day from now, then about once a day; the alarm is inexact and uses
            // elapsed time without waking the device, so it may drift.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    /** After the FDN delay, the experiences that are eligible wait for their triggers. */
    public void scheduleFdn() {
        long days = fdnDaysCount();
        LOG.debug("scheduleFdn - days since activation: " + days);
        // With FDN_DELAY_DAYS at 7, days 0 to 6 do nothing here; from day 7 on, every call checks
        // all experiences again.
        if (days >= FDN_DELAY_DAYS) {
            refreshFeatures();
        }
    }

    public long fdnDaysCount() {
        return daysSinceActivation();
    }

    public void refreshFeatures() {
        for (FeatureKey key : getFeatures().keySet()) {
            refreshFeature(key);
        }
    }

    public void refreshExperiences() {
        LOG.debug("refreshExperiences: " + getExperiences().size());
    }

    public void refreshFeature(FeatureKey featureKey) {
        FdnExperience experience = getFeatures().get(featureKey);
        if (experience != null) {
            // Eligibility is only read and logged here; nothing is launched until trigger.
            boolean eligible = experience.isEligible();
            LOG.debug("refreshFeature " + featureKey + " eligible: " + eligible);
        }
    }

    /** A trigger of the feature: its experience launches once the delay passed or the trigger ignores it. */
    public void trigger(FeatureKey featureKey, int source) {
        FdnExperience experience = getFeatures().get(featureKey);
        // An experience that is missing or reports itself completed ignores triggers.
        if (experience == null || experience.isCompleted()) {
            return;
        }
        // The or short-circuits, so handleKey is asked only while fewer than 7 days are counted;
        // before the delay, a source the experience accepts still launches it.
        boolean delayPassed = fdnDaysCount() >= FDN_DELAY_DAYS || experience.handleKey(source);
        LOG.debug("trigger " + featureKey + " source " + source + " delay passed: " + delayPassed);
        if (delayPassed) {
            // The card status is written as offered before the notification is launched.
            setState(featureKey, 1);
            experience.launch(true);
        }
    }

    public void recordTrigger(FeatureKey featureKey, int source) {
        trigger(featureKey, source);
    }

    public void setTriggerState(FeatureKey featureKey, int source) {
        trigger(featureKey, source);
    }

    public void recordLaunch(FeatureKey featureKey) {
        record(featureKey, 1);
    }

    /** The discovery status the feature's card shows (0: none, 1: offered). */
    public void setState(FeatureKey featureKey, int status) {
        // Keyed by the enum name in its own preferences file; apply updates memory at once and
        // writes to disk later.
        prefs().edit().putInt(featureKey.name(), status).apply();
    }

    public int getDiscoveryStatus(FeatureKey featureKey) {
        // A feature never set reads as 0; getFeatureStatus, getStatus and getCount all return this
        // same value.
        return prefs().getInt(featureKey.name(), 0);
    }

    public int getFeatureStatus(FeatureKey featureKey) {
        return getDiscoveryStatus(featureKey);
    }

    public int getStatus(FeatureKey featureKey) {
        return getDiscoveryStatus(featureKey);
    }

    public int getCount(FeatureKey featureKey) {
        return getDiscoveryStatus(featureKey);
    }

    /** A feature the user turned on needs no discovery any more. */
    public void onFeatureEnabled(FeatureKey featureKey) {
        // Type 0 is the same counter that record(featureKey) raises.
        record(featureKey, 0);
        FdnExperience experience = getFeatures().get(featureKey);
        // An experience that is already completed is left alone, but the status below is reset
        // either way.
        if (experience != null && !experience.isCompleted()) {
            experience.dismissNotification();
            experience.markCompleted();
        }
        setState(featureKey, 0);
    }

    public void notifyEnabled(FeatureKey featureKey) {
        onFeatureEnabled(featureKey);
    }

    public boolean dismissNotification(FeatureKey featureKey) {
        FdnExperience experience = getFeatures().get(featureKey);
        // False when the feature has no experience; otherwise whatever the experience's own
        // dismissal returns.
        return experience != null && experience.dismissNotification();
    }

    public void clearAll() {
        for (FdnExperience experience : getFeatures().values()) {
            experience.dismissNotification();
        }
    }

    public void record(FeatureKey featureKey) {
        record(featureKey, 0);
    }

    public void recordFeatureEvent(FeatureKey featureKey, int type) {
        record(featureKey, type);
    }

    public void recordEvent(FeatureKey featureKey, int type) {
        record(featureKey, type);
    }

    public void recordDetection(FeatureKey featureKey) {
        record(featureKey, 2);
    }

    @Override
    public void onPositiveAction(FeatureKey featureKey) {
        finishExperience(featureKey);
    }

    @Override
    public void onNegativeAction(FeatureKey featureKey) {
        finishExperience(featureKey);
    }

    /**
     * Unlike onFeatureEnabled, this counts nothing, and it dismisses and completes even an
     * experience that is already completed.
     */
    private void finishExperience(FeatureKey featureKey) {
        FdnExperience experience = getFeatures().get(featureKey);
        if (experience != null) {
            experience.dismissNotification();
            experience.markCompleted();
        }
        setState(featureKey, 0);
    }

    private static SharedPreferences prefs() {
        // Looked up on each call; the platform caches one instance per file name, so every caller
        // sees the same values.
        return AppContextHelper.getActionsApplication().getSharedPreferences(DISCOVERY_STATUS_FILE, Context.MODE_PRIVATE);
    }
}
