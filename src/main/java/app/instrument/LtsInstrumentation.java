/*
 * Keeps counters and a worker thread for "actions_lts" metrics. reportState picks a counter key
 * from the lid state and increments it in the datastore that the WelvaRelSettings service holds.
 * postMessage queues a DispatchRunnable on one worker thread that starts on first use.
 */
package app.instrument;

import android.os.Handler;
import android.os.HandlerThread;

import app.compose.view.DispatchRunnable;
import kotlin.Lazy;
import app.device.CliStateHelper;
import app.device.Logger2;
import app.keys.LazyUtils;
import app.settings3.Prefs;
import app.settings3.ServiceLocator;

public abstract class LtsInstrumentation {
    public static final Logger2 LOG = new Logger2(LtsInstrumentation.class, "");
    public static long lastReportTime = 0;
    public static long reportCount = 0;
    public static Handler workerHandler;
    public static HandlerThread workerThread;

    /**
     * Synchronized so that concurrent first calls cannot start two threads; later calls reuse the
     * same handler.
     */
    public static synchronized Handler getWorkerHandler() {
        if (workerThread == null) {
            HandlerThread handlerThread = new HandlerThread("lts instrumentation worker thread");
            workerThread = handlerThread;
            handlerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }

    public static WelvaRelSettings getConfig() {
        Lazy lazy = ServiceLocator.services;
        return (WelvaRelSettings) ServiceLocator.getInstance().get(WelvaRelSettings.class);
    }

    public static void reportState() {
        // With the lid closed "nltse_cl" is counted, otherwise "nltse"; when the "actions_lts"
        // store is missing nothing is counted.
        if (CliStateHelper.isLidClosed()) {
            Prefs prefs = getConfig().datastores.get("actions_lts");
            if (prefs != null) {
                prefs.increment("nltse_cl");
                return;
            }
            return;
        }
        Prefs prefs2 = getConfig().datastores.get("actions_lts");
        if (prefs2 != null) {
            prefs2.increment("nltse");
        }
    }

    public static synchronized void postMessage(String message) {
        // The runnable runs on the worker thread, so the caller returns without waiting for it.
        getWorkerHandler().post(new DispatchRunnable(14, message));
    }
}
