/*
 * Stores the parts of one of two module shapes as plain fields typed Object, so callers cast them.
 * The six-argument form stores the application twice, as context and originApplication, with the
 * given observers, and leaves controller null. The two-argument form reads the application and
 * both charging observers from an AppComponent right away, so that component must already be
 * constructed. It also prepares a cached provider for the service's charging controller.
 */
package app.provider4;

import android.content.Context;

import javax.inject.Provider;

import app.battery.JalviBexNotification;
import app.battery.OptimizedChargingNotification;
import app.battery.OverchargeNotification;
import app.service.ServiceDelegate;
import batterylevel.BatteryLevelReceiver;
import batterylevel.RechargeTimeTracker;
import dagger.internal.DoubleCheck;
import valbevex.DeviceUnlockReceiver;
import valbevex.ValbeVexController;

/**
 * Two modules under one name, chosen by the constructor. The application module holds the
 * application and the observers the feature factories read (as Object; the callers cast). The
 * ValbeVexService module, made from the service's component holder, builds the service's charging
 * controller once, from the application graph's shared parts and new per-service parts.
 */
public final class ValbeVexModule {
    public final Object context;
    public final Object originApplication;
    public final Object screenAttentionObserver;
    public final Object foldableStateReceiver;
    public final Object cameraObserver;
    public final Object overchargeProtectionObserver;
    public final Object optimizedChargingObserver;
    /**
     * Null in the application form. In the service form, the first get() builds the controller and
     * later calls return that same one.
     */
    public final Provider<ValbeVexController> controller;

    public ValbeVexModule(Object application, Object screenAttentionObserver, Object foldableStateReceiver,
            Object cameraObserver, Object overchargeProtectionObserver, Object optimizedChargingObserver) {
        this.context = application;
        this.originApplication = application;
        this.screenAttentionObserver = screenAttentionObserver;
        this.foldableStateReceiver = foldableStateReceiver;
        this.cameraObserver = cameraObserver;
        this.overchargeProtectionObserver = overchargeProtectionObserver;
        this.optimizedChargingObserver = optimizedChargingObserver;
        this.controller = null;
    }

    public ValbeVexModule(AppComponent host, ServiceDelegate service) {
        Context application = host.application;
        this.context = application;
        this.originApplication = application;
        this.screenAttentionObserver = null;
        this.foldableStateReceiver = null;
        this.cameraObserver = null;
        // These two get() calls run in the constructor, not lazily, so the host's observers are
        // built now if they did not exist yet.
        this.overchargeProtectionObserver = host.overchargeProtectionObserverProvider.get();
        this.optimizedChargingObserver = host.optimizedChargingObserverProvider.get();
        this.controller = DoubleCheck.provider(() -> {
            // The JalviBex notification receives the host's cached controller by field assignment
            // before it is passed into the new controller.
            JalviBexNotification jalviBexNotification =
                    new JalviBexNotification(application, host.localeChangedReceiverProvider.get());
            jalviBexNotification.valbeVexManager = host.valbeVexControllerProvider.get();
            // The notifications, recharge tracker, battery level receiver and unlock receiver are
            // new for each module. The power receiver, repository, locale receiver, AI callback
            // and instrumentation are the host's shared instances, and all three notifications
            // read one LocaleChangedReceiver.
            return new ValbeVexController(
                    application,
                    host.powerConnectionReceiverProvider.get(),
                    host.valbeVexRepositoryProvider.get(),
                    new OverchargeNotification(application, host.localeChangedReceiverProvider.get()),
                    new OptimizedChargingNotification(application, host.valbeVexRepositoryProvider.get(),
                            host.localeChangedReceiverProvider.get()),
                    jalviBexNotification,
                    new RechargeTimeTracker(application, new BatteryLevelReceiver(application),
                            host.valbeVexRepositoryProvider.get(), host.valbeVexControllerProvider.get()),
                    new DeviceUnlockReceiver(application),
                    host.aiServicesHandlerProvider.get(),
                    host.valbeVexInstrumentationProvider.get());
        });
    }
}
