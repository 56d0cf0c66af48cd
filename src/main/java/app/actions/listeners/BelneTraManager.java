/*
 * Drives the flash-on-chop feature. The ChopChopController source reports chop gestures to
 * onChopChop, which asks each FeatureState check and then posts message 1 to the MessageHandler.
 * Torch-off events from elsewhere reset the on flags. start() creates the checks, the source and a
 * CameraInitWorker thread and registers the preference listener, and terminate() undoes those
 * steps, so gestures are handled only between the two calls. The instance flag flashOn and the
 * static flashlightOn are kept separately: onChopChop reads the static flag to pick a direction,
 * while terminate and turnOffFlashlightAndHandle act only on flashOn.
 */
package app.actions.listeners;

import app.compose.view.DispatchRunnable;

import app.valvitia.SharedHelpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import app.device.CliStateHelper;
import app.device.Logger2;
import app.device.SetupStateTracker;
import app.device.VibrationUtils;

import app.actions.support.AppContextHelper;
import app.camera.FeatureState;
import app.chop.GestureHandle;
import app.chop.TorchModeMonitor;
import app.chop.events.ChopEventListener;
import app.chop.events.TorchListener;
import app.flashlight.CameraManagerFlashlightAccess;
import app.flashlight.FlashlightAccess;
import app.flashlight.FlashlightControllerAccess;
import app.camera.GameModeState;
import app.camera.ProvisionedState;
import app.chop.ChopChopController;
import logging.LogFormatter;
import flashlight.metrics.FlashlightTimer;
import tutorial.belnetra.UnsupportedAlgorithmException;
import tutorial.belnetra.BelneTraBroadcaster;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService;

import app.preferences.PreferenceStore;

import app.features.FeatureKey;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import flashlight.metrics.FlashlightMetrics;

public final class BelneTraManager implements ChopEventListener, TorchListener {
    public static final Logger2 LOG = new Logger2(BelneTraManager.class, FeatureKey.FLASH_ON_CHOP.tag);
    public final CameraManager cameraManager;
    /**
     * Nothing in this class assigns it, and turnOffFlashlight does nothing while it is null.
     */
    public String cameraId;
    /**
     * Rebuilt by FlashlightAccess.create on every setTorchMode call, which is handed the previous
     * instance; its concrete type picks the metrics key.
     */
    public FlashlightAccess flashAccess;
    /**
     * Current camera init worker; startInitWorker stops and replaces it, and terminate stops it
     * and sets this back to null.
     */
    public InitWorkerState initWorker;
    public final PreferenceChangeListener prefListener = new PreferenceChangeListener(0, this);
    /**
     * Gesture sources, null before start and after terminate; turnOffFlashlight looks here for a
     * TorchModeMonitor.
     */
    public CopyOnWriteArrayList sources;
    /**
     * Guards start and terminate so that each does its work at most once per cycle.
     */
    public boolean started;
    public final MessageHandler handler;
    /**
     * Per-instance on flag. This class only ever clears it (onTorchModeChanged,
     * turnOffFlashlightAndHandle), and it gates the turn-off path in terminate.
     */
    public boolean flashOn = false;
    /**
     * Static, so every instance shares it; onChopChop reads it to decide between turning on and
     * turning off.
     */
    public static boolean flashlightOn;
    /**
     * Elapsed-realtime milliseconds of the last successful torch change, passed into setTorch on
     * the next call.
     */
    public long lastTorchSetTime = 0L;
    /**
     * Time of the last chop. For example, a chop at 10000 ms followed by an off at 11200 ms is
     * within 1500 ms, so it vibrates; an off at 11600 ms does not.
     */
    public long lastOnTime = 0L;
    /**
     * FeatureState checks that onChopChop asks, and that terminate stops, before this is set back
     * to null.
     */
    public CopyOnWriteArrayList listeners;

    public static boolean isFlashlightOn() {
        LOG.debug("isFlashlightOn: " + flashlightOn);
        return flashlightOn;
    }

    public static void setFlashlightOn(boolean on) {
        LOG.debug(LogFormatter.concat("setFlashlightOn: ", on));
        flashlightOn = on;
    }

    /**
     * Only builds the handler and camera manager; nothing runs until start() is called.
     */
    public BelneTraManager(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService("camera");
        this.handler = new MessageHandler(this);
        LOG.debug("Constructor - Initialized - Manager instance created");
    }

    public static void logError(String message) {
        LOG.error(message);
    }

    /**
     * Starts the chop source, the checks the torch must pass and the camera init worker. Does
     * nothing when already started.
     */
    public final void start() {
        if (this.started) {
            return;
        }
        LOG.debug("Start - Gesture monitoring started");
        this.started = true;
        // The checks are created before the chop source that calls onChopChop, because while this
        // list is null onChopChop would skip every check.
        this.listeners = new CopyOnWriteArrayList();
        this.listeners.add(new GameModeState());
        this.listeners.add(new ProvisionedState());
        this.sources = new CopyOnWriteArrayList();
        this.sources.add(new ChopChopController(this));
        // Any worker left from an earlier cycle is stopped by startInitWorker before a new one is
        // made.
        startInitWorker();
        FlashlightTimer.startTimeEnabled();
        SharedPreferences prefs = PreferenceStore.getPreferences("com.motorola.actions_preferences");
        // With no preferences object the listener is not registered, and terminate's matching null
        // check skips the unregister.
        if (prefs != null) {
            prefs.registerOnSharedPreferenceChangeListener(this.prefListener);
        }
        // Handles a turn-on request that was left pending while the feature was stopped.
        checkSharedPreference();
    }

    /**
     * A chop chop toggles the torch (message 1) when every check allows the change.
     */
    @Override
    public final void onChopChop() {
        // Recorded for every chop, including ones a check blocks and ones that turn the torch off.
        this.lastOnTime = SystemClock.elapsedRealtime();
        boolean turnOn = !isFlashlightOn();
        CopyOnWriteArrayList currentListeners = this.listeners;
        if (currentListeners != null) {
            for (Object item : currentListeners) {
                FeatureState state = (FeatureState) item;
                // The first check that refuses the chosen direction stops the toggle; an empty
                // list lets it through.
                if (turnOn ? !state.isAcceptableToTurnOn() : !state.isAcceptableToTurnOff()) {
                    LOG.debug("onChopChop - blocked by " + state.getName());
                    return;
                }
            }
        }
        // The toggle goes through the handler's queue rather than running on the caller's thread.
        sendMessage(1);
    }

    /**
     * A torch switched off elsewhere (quick settings, another app) leaves the flags off too, so the
     * next chop turns it on.
     */
    @Override
    public final void onTorchModeChanged(boolean enabled) {
        // Turn-on events and events that arrive while flashOn is already false change nothing.
        if (!enabled && this.flashOn) {
            this.flashOn = false;
            setFlashlightOn(false);
            FlashlightTimer.recordFlashlightOff();
        }
    }

    /**
     * Always logs the message; a long toast is shown only when key_foc_toast_errors is true, which
     * defaults to false.
     */
    public static void showError(String message) {
        LOG.error(SharedHelpers.concat("ShowError - ", message));
        int mode = PreferenceStore.mode;
        if (PreferenceStore.getBoolean("com.motorola.actions_preferences", "key_foc_toast_errors", false)) {
            Toast.makeText(AppContextHelper.getActionsApplication(), message, 1).show();
        }
    }

    /**
     * One-shot request: sends message 2 now and message 1 after 800 ms, then clears the preference
     * so that a later start does not repeat it.
     */
    public final void checkSharedPreference() {
        int mode = PreferenceStore.mode;
        if (PreferenceStore.getBoolean("com.motorola.actions_preferences", "actions_foc_turn_on_by_permission_granted", false)) {
            LOG.debug("checkSharedPreference: Need to turn on flashlight because the permission");
            sendMessage(2);
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessageDelayed(msg, 800);
            PreferenceStore.putBoolean("actions_foc_turn_on_by_permission_granted", false);
        }
    }

    /**
     * The off time is always recorded; vibration also needs actions_foc_vibration (default true)
     * and a chop in the last 1500 ms.
     */
    public final void playFlashOffFeedback() {
        FlashlightTimer.recordFlashlightOff();
        Logger2 serviceLog = FlashOnChopService.LOG;
        // Feedback only when enabled and the flashlight was turned on recently
        if (PreferenceStore.getDefaultBoolean("actions_foc_vibration", true)
                && SystemClock.elapsedRealtime() - this.lastOnTime <= 1500L) {
            BelneTraBroadcaster.logger.debug("BelneTraUtils - Playing flashlight off feedback");
            VibrationUtils.INSTANCE.vibratePattern(BelneTraBroadcaster.buzzPattern);
        }
    }

    /**
     * Pending callbacks of the old worker are removed before its thread quits, so none of them
     * runs after the replacement starts.
     */
    public final void startInitWorker() {
        InitWorkerState worker = this.initWorker;
        if (worker != null && worker.running) {
            ((Handler) worker.handler).removeCallbacksAndMessages(null);
            ((HandlerThread) worker.thread).quitSafely();
            worker.thread = null;
            worker.running = false;
        }
        InitWorkerState newWorker = new InitWorkerState();
        newWorker.owner = this;
        newWorker.running = false;
        HandlerThread thread = new HandlerThread("CameraInitWorker");
        newWorker.thread = thread;
        // The thread must be started before getLooper, which waits for the looper to exist.
        thread.start();
        Looper looper = ((HandlerThread) newWorker.thread).getLooper();
        newWorker.handler = new Handler(looper);
        this.initWorker = newWorker;
        // running was set to false just above, so the init runnable is always posted here.
        if (!newWorker.running) {
            newWorker.running = true;
            ((Handler) newWorker.handler).post(new DispatchRunnable(2, newWorker));
        }
    }

    /**
     * Each call uses a fresh Message; the logged flag is false when the handler's queue refuses
     * it.
     */
    public final void sendMessage(int msgInt) {
        Message msg = new Message();
        msg.what = msgInt;
        boolean sent = this.handler.sendMessage(msg);
        LOG.debug("sendMessage with msgInt=" + msgInt + ", wasSuccessful = " + sent);
    }

    /**
     * Returns true only when setTorch reports success. An UnsupportedAlgorithmException sends a
     * foreground broadcast with false and returns false; other exceptions reach the caller.
     */
    public final boolean setTorchMode(boolean enable) {
        boolean result = false;
        try {
            this.flashAccess = FlashlightAccess.create(this.cameraManager, this.cameraId, enable, this.flashAccess);
            result = this.flashAccess.setTorch(this.lastTorchSetTime, enable);
            if (result) {
                this.lastTorchSetTime = SystemClock.elapsedRealtime();
                LOG.debug("SetTorchMode - Success - Flashlight " + (enable ? "enabled" : "disabled"));
            }
        } catch (UnsupportedAlgorithmException e) {
            BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false);
            LOG.debug("SetTorchMode - AlgorithmInvalid - Not a valid algorithm");
            LOG.error("SetTorchMode - CameraAPIException - Exception: " + UnsupportedAlgorithmException.class.getName() + " : " + e.getMessage());
            return false;
        }

        // Metrics count only successful turn-ons: FC keys for FlashlightControllerAccess and CM
        // keys for CameraManagerFlashlightAccess, with _cl added when the lid is closed.
        if (result && enable) {
            FlashlightAccess flashAccessLocal = this.flashAccess;
            if (flashAccessLocal instanceof FlashlightControllerAccess) {
                Logger2 metricsLog = FlashlightTimer.logger;
                // Holds the FlashlightTimer class lock and then the metrics object lock, in that
                // order, while incrementing.
                synchronized (FlashlightTimer.class) {
                    FlashlightMetrics metrics = FlashlightTimer.getMetrics();
                    if (CliStateHelper.INSTANCE.isLidClosed()) {
                        synchronized (metrics) {
                            metrics.preferenceStores.get("actions_foc").increment("cc_on_FC_cl");
                        }
                    } else {
                        synchronized (metrics) {
                            metrics.preferenceStores.get("actions_foc").increment("cc_on_FC");
                        }
                    }
                }
            } else if (flashAccessLocal instanceof CameraManagerFlashlightAccess) {
                Logger2 metricsLog = FlashlightTimer.logger;
                synchronized (FlashlightTimer.class) {
                    FlashlightMetrics metrics = FlashlightTimer.getMetrics();
                    if (CliStateHelper.INSTANCE.isLidClosed()) {
                        synchronized (metrics) {
                            metrics.preferenceStores.get("actions_foc").increment("cc_on_CM_cl");
                        }
                    } else {
                        synchronized (metrics) {
                            metrics.preferenceStores.get("actions_foc").increment("cc_on_CM");
                        }
                    }
                }
            } else {
                // Any other access type is logged and not counted.
                LOG.debug("Invalid FlashlightAccess");
            }
        }

        return result;
    }

    public final void terminate() {
        // Logged before the started check, so it also appears when nothing was running.
        LOG.debug("Termination - Completed - Gesture monitoring ended");
        if (!this.started) {
            return;
        }
        InitWorkerState worker = initWorker;
        if (worker != null) {
            if (worker.running) {
                ((Handler) worker.handler).removeCallbacksAndMessages(null);
                ((HandlerThread) worker.thread).quitSafely();
                worker.thread = null;
                worker.running = false;
            }
            initWorker = null;
        }
        // The torch is turned off before the sources are stopped and set to null, because
        // turnOffFlashlight needs the TorchModeMonitor from that list.
        if (SetupStateTracker.isSetupComplete() && this.flashOn) {
            turnOffFlashlightAndHandle();
        }
        CopyOnWriteArrayList currentSources = this.sources;
        if (currentSources != null) {
            Iterator sourceIterator = currentSources.iterator();
            while (sourceIterator.hasNext()) {
                ((GestureHandle) sourceIterator.next()).stop();
            }
        }
        CopyOnWriteArrayList currentListeners = this.listeners;
        if (currentListeners != null) {
            Iterator listenerIterator = currentListeners.iterator();
            while (listenerIterator.hasNext()) {
                ((FeatureState) listenerIterator.next()).stop();
            }
        }
        // The shared fields are set back to null only after every source and check has been
        // stopped.
        FlashlightTimer.stopTimeEnabled();
        this.started = false;
        this.sources = null;
        this.listeners = null;
        int mode = PreferenceStore.mode;
        SharedPreferences prefs = PreferenceStore.getPreferences("com.motorola.actions_preferences");
        PreferenceChangeListener listener2 = this.prefListener;
        if (listener2 != null && prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener2);
        }
    }

    /**
     * Uses the first TorchModeMonitor among the sources. Clears the static flag only on success
     * and leaves flashOn for the caller to clear.
     */
    public final boolean turnOffFlashlight() {
        GestureHandle eventSource = null;
        CopyOnWriteArrayList currentSources = this.sources;
        if (currentSources != null) {
            Iterator sourceIterator = currentSources.iterator();
            while (sourceIterator.hasNext()) {
                GestureHandle source = (GestureHandle) sourceIterator.next();
                if (source instanceof TorchModeMonitor) {
                    eventSource = source;
                    break;
                }
            }
        }

        if (eventSource != null && this.cameraId != null) {
            if (setTorchMode(false)) {
                setFlashlightOn(false);
                return true;
            }
        } else {
            LOG.debug("mCameraId is null = " + (this.cameraId == null) + ", eventSource is null = " + (eventSource == null ? true : false));
        }
        return false;
    }

    /**
     * Any exception is logged and swallowed; if the turn-off fails, flashOn stays true and no
     * feedback plays.
     */
    public final void turnOffFlashlightAndHandle() {
        try {
            if (this.flashOn && turnOffFlashlight()) {
                playFlashOffFeedback();
                this.flashOn = false;
            }
        } catch (Exception e) {
            LOG.error("TurnOffFlashlightAndHandle - Exception - " + e.getMessage());
        }
    }
}
