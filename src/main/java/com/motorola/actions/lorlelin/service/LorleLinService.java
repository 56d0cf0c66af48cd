/*
 * Keeps the Quick Screenshot gesture running while the service lives. Injection supplies a
 * LorleLinManager. onCreate then turns it on or off from the feature flag, starts the controller's
 * listener controller and registers a shutdown receiver once. It then either hooks up gesture and
 * call-state listeners or, if the gesture is not allowed, switches the setting off. onDestroy
 * undoes these steps in the same order and always leaves the setting and the manager disabled. The
 * feature observer is registered last on create and unregistered just before the base teardown.
 */
package com.motorola.actions.lorlelin.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.motorola.actions.ActionsApplication;

import app.actions.core.injection.component.ComponentBuilder;
import app.actions.core.injection.component.ComponentProvider;
import app.actions.core.lorlelin.ListenerController;
import app.actions.core.lorlelin.ManagerLog;
import app.actions.core.lorlelin.LorleLinFeatureManager;
import app.actions.core.lorlelin.LorleLinManager;
import app.actions.core.lorlelin.LorleLinSettings;
import app.actions.core.lorlelin.ReceiverLog;
import app.actions.core.lorlelin.ShutdownReceiver;
import app.actions.core.lorlelin.di.FeatureCallback;
import app.actions.core.lorlelin.di.ScreenshotFeature;
import app.actions.core.lorlelin.gesture.ControllerLog;
import app.actions.core.lorlelin.gesture.ScreenshotController;
import app.actions.core.lorlelin.gesture.ServiceLog;
import app.actions.core.service.BaseService;
import app.actions.core.util.Utils;

public final class LorleLinService extends BaseService {

    public LorleLinManager lorleLinManager;

    public ScreenshotFeature screenshotFeature;

    /**
     * Builds the screenshot feature component from the builder the provider returns for this
     * service. If that builder is not a ScreenshotFeature.Available, or withModule returns null,
     * screenshotFeature stays null and onCreate skips feature injection.
     */
    @Override
    public void inject(ComponentProvider provider) {
        ComponentBuilder builder = provider.getBuilder(LorleLinService.class);
        ScreenshotFeature feature = null;
        ScreenshotFeature.Available featureBuilder =
                builder instanceof ScreenshotFeature.Available ? (ScreenshotFeature.Available) builder : null;
        if (featureBuilder != null) {
            ComponentBuilder moduleBuilder = featureBuilder.withModule(new FeatureCallback(this));
            if (moduleBuilder != null) {
                feature = (ScreenshotFeature) moduleBuilder.build();
            }
        }
        this.screenshotFeature = feature;
    }

    @Override
    public void onCreate() {
        ServiceLog.logger.debug("onCreate()");
        super.onCreate();
        ScreenshotFeature feature = this.screenshotFeature;
        if (feature != null) {
            feature.inject(this);
        }
        // lorleLinManager is only assigned by feature.inject above. Nothing else here sets
        // it before it is read.
        LorleLinManager manager = this.lorleLinManager;
        ManagerLog.logger.debug("start");
        // The manager is enabled or disabled from the feature manager's current state before any
        // listener starts.
        if (LorleLinFeatureManager.Companion.isEnabled()) {
            manager.enable();
        } else {
            manager.disable();
        }
        ScreenshotController controller = manager.controller;
        ControllerLog.logger.debug("start");
        ListenerController listenerController = controller.getListenerController();
        if (listenerController != null) {
            listenerController.start();
        }
        ShutdownReceiver receiver = (ShutdownReceiver) controller.shutdownReceiverLazy.getValue();
        // The registered flag keeps the same receiver from being registered twice across repeated
        // onCreate calls. onDestroy clears the flag again.
        if (!receiver.registered) {
            ReceiverLog.logger.debug("Receiver registered");
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.ACTION_SHUTDOWN");
            ActionsApplication.Companion.getContext().registerReceiver(receiver, filter);
            receiver.registered = true;
        }
        // When the gesture is not allowed, the setting is switched off and neither gesture nor
        // call-state listeners are hooked up. The shutdown receiver registered above stays in
        // place.
        if (!Utils.isLorleLinAllowed()) {
            ControllerLog.logger.debug("start(): Disable Quick Screenshot");
            LorleLinSettings.disable();
        } else {
            controller.registerListeners();
            TelephonyManager telephonyManager = controller.getTelephonyManager();
            if (telephonyManager != null) {
                // 32: listen for call state changes
                telephonyManager.listen(controller.getPhoneStateListener(), 32);
            }
        }
        // This runs on both branches, so the manager watches for feature changes even when the
        // listeners were skipped.
        manager.featureObserver.register(manager);
    }

    @Override
    public void onDestroy() {
        ServiceLog.logger.debug("onDestroy()");
        LorleLinManager manager = this.lorleLinManager;
        ManagerLog.logger.debug("stop");
        ScreenshotController controller = manager.controller;
        ControllerLog.logger.debug("stop");
        ListenerController listenerController = controller.getListenerController();
        if (listenerController != null) {
            listenerController.stop();
        }
        ShutdownReceiver receiver = (ShutdownReceiver) controller.shutdownReceiverLazy.getValue();
        if (receiver.registered) {
            // The flag is cleared in finally, so a receiver the context rejects with
            // IllegalArgumentException is still marked unregistered, and the next onCreate
            // registers it again.
            try {
                ReceiverLog.logger.debug("Receiver unregistered");
                ActionsApplication.Companion.getContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Log.e(ReceiverLog.logger.tag, "Unable to unregister receiver", e);
            } finally {
                receiver.registered = false;
            }
        }
        controller.unregisterListeners();
        TelephonyManager telephonyManager = controller.getTelephonyManager();
        if (telephonyManager != null) {
            // Passing 0 (LISTEN_NONE) stops the call-state listening that onCreate started.
            telephonyManager.listen(controller.getPhoneStateListener(), 0);
        }
        // Teardown disables both the setting and the manager, whatever state onCreate left them
        // in.
        LorleLinSettings.disable();
        manager.disable();
        manager.featureObserver.unregister(manager);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ServiceLog.logger.debug("onStartCommand.");
        // 1 is START_STICKY. If the process is killed, the system recreates the service and calls
        // onStartCommand again, with a null intent when none is pending.
        return 1;
    }
}
