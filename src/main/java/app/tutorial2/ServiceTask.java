/*
 * Runs one boot, notification, analytics, call-instrumentation or screenshot action, chosen by the
 * task id given at construction, so that each action can be posted as a Runnable. Ids 0 to 14 each
 * select a fixed action, and any other id triggers a screenshot. Several ids work in pairs: 2 and
 * 7 register and unregister the notification watchers, 3 and 6 start and stop analytics, and 4/5
 * and 8/9 set and clear the service-started flags. The call ids share state in LtsInstrumentation:
 * 13 stamps the ring start, 14 stamps a volume decrease, 12 saves the screen state, and 11 reads
 * all of them to record one report and then resets them.
 */
package app.tutorial2;

import android.app.AppOpsManager;
import android.os.PowerManager;
import android.os.SystemClock;

import app.actions.support.AppContextHelper;
import app.device.CliStateHelper;
import app.device.Logger2;
import app.device.UiCacheLog;
import app.display.ContextExtensionsKt;
import app.features.AnalyticsRecorder;
import app.gesture.GestureTimerLogHolder;
import app.instrument.LtsInstrumentation;
import app.notification.NotificationChannelHolder;
import app.notification.NotificationChannelManager;
import app.preferences.PreferenceStore;
import app.screenshot.ScreenshotTrigger;
import app.settings3.BaseFeature;
import app.settings3.TypedBundle;
import app.splitscreen.SplitScreenTutorialController;

import com.motorola.actions.core.BootReceiver;
import com.motorola.actions.features.splitscreen.SplitScreenTutorialReceiver;

import locale.LocaleChangedReceiver;
import settings.backup.PreferenceBackupListener;
import splitscreen.SplitScreenTutorialBase;

public final class ServiceTask implements Runnable {
    /**
     * Selects the action in run; values outside 0 to 14 fall through to the screenshot case.
     */
    public final int taskId;

    public ServiceTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Silencing delay in milliseconds. Only case 11 changes it, and it stays 0 unless a cause
        // other than "other" was recorded.
        int delay = 0;
        switch (taskId) {
            case 0:
                SplitScreenTutorialBase tutorial = SplitScreenTutorialReceiver.splitScreenTutorial;
                SplitScreenTutorialController.setTutorialActive(true);
                return;
            case 1:
                PreferenceBackupListener listener = BootReceiver.preferenceListener;
                PreferenceStore.registerListener(listener);
                return;
            case 2:
                Logger2 logger22 = BootReceiver.LOG;
                Logger2 logger23 = NotificationChannelManager.LOG;
                var settingsListener = NotificationChannelHolder.INSTANCE;
                // Channels are created before the holder starts listening. A null settings watcher
                // or a null AppOpsManager only skips that one registration.
                NotificationChannelManager.createChannels();
                LocaleChangedReceiver settings = settingsListener.settings;
                if (settings != null) {
                    settings.register(settingsListener);
                }
                AppOpsManager appOpsManager = settingsListener.appOpsManager;
                if (appOpsManager != null) {
                    // Watches the read_external_storage app op for this app's own package and
                    // reports changes to the holder's listener.
                    appOpsManager.startWatchingMode("android:read_external_storage", AppContextHelper.getActionsApplication().getPackageName(), settingsListener.opChangedListener);
                }
                return;
            case 3:
                Logger2 logger24 = BootReceiver.LOG;
                Logger2 logger25 = AnalyticsRecorder.LOG;
                AnalyticsRecorder.getInstance().start();
                return;
            case 4:
                BootReceiver.LOG.debug("setIsLockedServicesStarted: true");
                BootReceiver.isLockedServicesStarted = true;
                return;
            case 5:
                BootReceiver.LOG.debug("setIsUnlockedServicesStarted: true");
                BootReceiver.isUnlockedServicesStarted = true;
                return;
            case 6:
                Logger2 logger26 = BootReceiver.LOG;
                Logger2 logger27 = AnalyticsRecorder.LOG;
                AnalyticsRecorder.getInstance().stop();
                return;
            case 7:
                Logger2 logger28 = BootReceiver.LOG;
                Logger2 logger29 = NotificationChannelManager.LOG;
                var instance = NotificationChannelHolder.INSTANCE;
                // Undoes case 2 with the same null checks, so a missing watcher or AppOpsManager
                // is skipped.
                LocaleChangedReceiver watcher = instance.settings;
                if (watcher != null) {
                    watcher.unregister(instance);
                }
                AppOpsManager appOpsManager1 = instance.appOpsManager;
                if (appOpsManager1 != null) {
                    appOpsManager1.stopWatchingMode(instance.opChangedListener);
                }
                return;
            case 8:
                BootReceiver.LOG.debug("setIsLockedServicesStarted: false");
                BootReceiver.isLockedServicesStarted = false;
                return;
            case 9:
                BootReceiver.LOG.debug("setIsUnlockedServicesStarted: false");
                BootReceiver.isUnlockedServicesStarted = false;
                return;
            case 10:
                UiCacheLog.LOG.debug("invalidateUiCache, clearing cached UI version");
                PreferenceStore.remove("moto_version_key");
                return;
            case 11:
                var logger30 = LtsInstrumentation.LOG;
                logger30.debug("Set ringing ended " + LtsInstrumentation.lastReportTime);
                // A zero ring start means case 13 has not run since the last report, so nothing is
                // recorded and the saved screen state is left in place.
                if (LtsInstrumentation.lastReportTime == 0) {
                    return;
                }
                // Milliseconds from ring start to now, cast to int. For example, a ring stamped at
                // 10,000 and this run at 14,500 give 4,500.
                var delayToAnswer = (int)(SystemClock.elapsedRealtime() - LtsInstrumentation.lastReportTime);
                var defaultPrefs = PreferenceStore.defaultMode;
                // The screen state saved by case 12 is read once and then removed, so the next
                // call starts without it.
                boolean sosOn = PreferenceStore.getBoolean("com.motorola.actions_preferences", "SCREEN_STATE_BEFORE_CALL", false);
                PreferenceStore.remove("SCREEN_STATE_BEFORE_CALL");

                String silencedCause = null;
                // reportCount holds the volume-decrease timestamp from case 14. When it is 0,
                // silencedCause stays null and no silence fields are written.
                if (LtsInstrumentation.reportCount > 0) {
                    silencedCause = PreferenceStore.getString("com.motorola.actions_preferences", "SILENCED_CAUSE", "other");
                    if (!silencedCause.equals("other")) {
                        // The delay is the volume-decrease time minus the ring start; for example,
                        // 12,000 minus 10,000 gives 2,000. A decrease stamped before the ring
                        // start gives a negative value, which is clamped to 0 so it is not
                        // reported.
                        delay = (int)(LtsInstrumentation.reportCount - LtsInstrumentation.lastReportTime);
                        if (delay <= 0) {
                            delay = 0;
                        }
                    }
                    // The cause and the timestamp are cleared even when the cause is "other", so
                    // they do not carry into the next call.
                    PreferenceStore.remove("SILENCED_CAUSE");
                    LtsInstrumentation.reportCount = 0;
                }

                logger30.debug("Silenced cause: " + silencedCause);
                logger30.debug("Delay to silence: " + delay);
                logger30.debug("Time to answer: " + delayToAnswer);

                // With the lid closed, the fields use the _cl keys in a bundle from the config's
                // createBundle. Otherwise a new bundle is built with plain keys and an APKVER
                // field. Both paths record while holding the config object's lock.
                if (CliStateHelper.INSTANCE.isLidClosed()) {
                    BaseFeature baseFeature = LtsInstrumentation.getConfig();
                    synchronized (baseFeature) {
                        TypedBundle typedBundle = baseFeature.createBundle("1.4");
                        // Silence fields are added only for a known cause with a positive delay; a
                        // cause of "other" leaves delay at 0 and skips them.
                        if (silencedCause != null && delay > 0) {
                            typedBundle.putString("sbl_cl", silencedCause);
                            typedBundle.putInt(delay, "delay_cl");
                        }
                        typedBundle.putString("sos_cl", sosOn ? "on" : "off");
                        typedBundle.putInt(delayToAnswer, "ttam_cl");
                        baseFeature.record(typedBundle);
                    }
                } else {
                    BaseFeature baseFeature = LtsInstrumentation.getConfig();
                    synchronized (baseFeature) {
                        var typedBundle = new TypedBundle("1.4", System.currentTimeMillis());
                        if (silencedCause != null && delay > 0) {
                            typedBundle.putString("sbl", silencedCause);
                            typedBundle.putInt(delay, "delay");
                        }
                        typedBundle.putString("sos", sosOn ? "on" : "off");
                        typedBundle.putInt(delayToAnswer, "ttam");
                        typedBundle.putInt(301081719, "APKVER");
                        baseFeature.record(typedBundle);
                    }
                }
                // Resetting the ring start makes a repeated case 11 return early until case 13
                // stamps a new call.
                LtsInstrumentation.lastReportTime = 0;
                return;
            case 12:
                String key = "SCREEN_STATE_BEFORE_CALL";
                PowerManager power = ContextExtensionsKt.getPowerManagerForDisplay(AppContextHelper.getActionsApplication());
                // Nothing is saved when no PowerManager is available, so case 11 then reads its
                // default of false.
                if (power != null) {
                    PreferenceStore.putBoolean(key, power.isInteractive());
                }
                return;
            case 13:
                // Stamps the ring start that case 11 reads.
                LtsInstrumentation.lastReportTime = SystemClock.elapsedRealtime();
                return;
            case 14:
                // Stamps the time the volume was decreased; case 11 uses it as the silencing time.
                LtsInstrumentation.reportCount = SystemClock.elapsedRealtime();
                String message = "setTimeVolumeDecreased " + LtsInstrumentation.reportCount;
                var instrumentationLog = LtsInstrumentation.LOG;
                instrumentationLog.debug(message);
                return;
            default:
                // Every id outside 0 to 14 lands here and fires a screenshot.
                GestureTimerLogHolder.LOG.debug("Long press timeout reached. Call screenshot trigger");
                ScreenshotTrigger.trigger();
                return;
        }
    }
}
