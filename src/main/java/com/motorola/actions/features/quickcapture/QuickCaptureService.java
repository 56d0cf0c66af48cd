/*
 * Runs the quick capture feature as a background service. setupComponent wraps the service
 * holder's host in a component, onCreate casts that target to an AppComponent and obtains the
 * capture controller from it, and onStartCommand hands each start intent to a
 * QuickCaptureStartCoroutine. The sensorListener field is state shared with the rest of the
 * feature: onDestroy unregisters whatever listener is stored there from the lazily resolved
 * SensorManager and then clears it. captureController is set only when setupComponent has stored a
 * component before onCreate runs.
 */
package com.motorola.actions.features.quickcapture;

import app.actions.listeners.GestureSensorListener;

import app.binding.SwitchingProvider;

import app.welvefen.LifecycleBaseService;

import app.keys.LazyUtils;


import app.log.settings.QuickCaptureFeatureManager;
import app.log.settings.QuickCaptureStartCoroutine;

import app.provider4.AppComponent;
import app.provider4.ServiceHolderN;

import android.content.Intent;
import android.hardware.SensorManager;


import app.device.Logger2;

import com.motorola.actions.core.ActionsApplication;

import component.ApplicationProvider;
import app.holders.ComponentHolder;

import app.features.FeatureKey;

import kotlin.Lazy;

import app.valbevex4.MultiTypeHandler;

public final class QuickCaptureService extends LifecycleBaseService {

    /**
     * One static logger shared by every instance, tagged with the quick capture feature tag.
     */
    public static final Logger2 logger = new Logger2(QuickCaptureService.class, FeatureKey.QUICK_CAPTURE.tag);
    public GestureSensorListener sensorListener;
    public MultiTypeHandler component;
    public QuickCaptureFeatureManager captureController;
    /**
     * Resolved on the first getValue call, which this class makes only in onDestroy when a
     * listener is present, so a service that never held a listener never resolves it.
     */
    public final Lazy sensorManager = LazyUtils.lazy(new SwitchingProvider(21, this));

    @Override
    public final void setupComponent(ApplicationProvider application) {
        // The component stays null when the holder is not a ServiceHolderN, and onCreate
        // then leaves captureController null.
        ComponentHolder componentHolder = ((ActionsApplication) application).getServiceComponent(QuickCaptureService.class);
        ServiceHolderN serviceHolder = componentHolder instanceof ServiceHolderN ? (ServiceHolderN) componentHolder : null;
        this.component = serviceHolder != null ? new MultiTypeHandler(18) : null;
        if (this.component != null) {
            this.component.target = serviceHolder.host;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        MultiTypeHandler comp = this.component;
        if (comp != null) {
            AppComponent appComponent = (AppComponent) comp.target;
            // The cast relies on the holder's host being an AppComponent; any other type throws
            // ClassCastException here.
            this.captureController = appComponent.quickCaptureFeatureManagerProvider.get();
        }
        logger.debug("ServiceLifecycle - onCreate - QuickCapture service initialized.");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        logger.debug("ServiceLifecycle - onDestroy - QC service stopping, Stopping QC Instrumentation service");
        GestureSensorListener currentListener = this.sensorListener;
        if (currentListener != null) {
            logger.debug("SensorListenerUnregistration - Attempt - Unregistering QC sensor listener.");
            // If no SensorManager is available, the unregister call is skipped but the field is
            // still cleared, so a repeated onDestroy takes the skipped branch.
            SensorManager sm = (SensorManager) this.sensorManager.getValue();
            if (sm != null) {
                sm.unregisterListener(currentListener);
            }
            this.sensorListener = null;
            logger.debug("SensorListenerUnregistration - Success - QC sensor listener unregistered.");
        } else {
            logger.debug("SensorListenerUnregistration - Skipped - No QC sensor listener to unregister.");
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The coroutine receives the intent as it arrives, and this method returns right after
        // starting it, so start handling continues outside this call.
        new QuickCaptureStartCoroutine(intent, this).start();
        return 1;
    }
}
