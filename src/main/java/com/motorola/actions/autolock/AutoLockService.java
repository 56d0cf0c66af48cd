/*
 * Keeps the screen-off-when-stowed behaviour active for as long as the service lives. onCreate
 * injects dependencies from the component that buildComponent stored, then adds a bound function
 * reference to the controller's listener list. It registers a stowed listener with the sensor hub
 * only when the list was empty and no registration is recorded. onDestroy removes an equal
 * reference and, once the list is empty, unregisters that listener and resets the controller's
 * stowed state. A triggered reference calls the power manager's goToSleep through reflection with
 * the current uptime.
 */
package com.motorola.actions.autolock;

import android.os.SystemClock;
import android.util.Log;

import base.app.core.autolock.AutoLockEventController;
import base.app.core.autolock.AutoLockEventControllerLogger;
import base.app.core.autolock.AutoLockServiceLogger;
import base.app.core.autolock.StowedListener;
import base.app.core.autolock.di.AutoLockServiceComponent;
import base.app.core.autolock.di.AutoLockServiceModule;
import base.app.core.di.builders.SubcomponentBuilder;
import base.app.core.di.builders.SubcomponentBuilderMap;
import base.app.core.logging.Logger;
import base.app.core.power.PowerManagerPrivateProxy;
import base.app.core.sensor.SensorHub;
import base.app.core.sensor.errors.SensorRegistrationException;
import base.app.core.service.InjectableService;

import java.lang.reflect.InvocationTargetException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AutoLockService extends InjectableService {
    /**
     * Set by buildComponent, and null when the builder map holds no matching builder.
     */
    public AutoLockServiceComponent autoLockBridge;
    /**
     * Filled by injection; its listeners list, stowed flags and listener handle are shared state
     * that onCreate and onDestroy both change.
     */
    public AutoLockEventController autoLockEventController;
    public PowerManagerPrivateProxy powerManagerPrivateProxy;

    /**
     * Static and taking the service as an argument so a function reference can bind the service as
     * its receiver. It passes uptime as the event time plus two zero arguments to the reflected
     * goToSleep. Invocation failures are logged as warnings and swallowed, so the screen simply
     * stays on.
     */
    public static final void handleTriggerEvent(AutoLockService service) {
        AutoLockServiceLogger.LOGGER.log("handleTriggerEvent");
        AutoLockServiceLogger.LOGGER.log("Device is unlocked and stowed -> Turn screen off");
        PowerManagerPrivateProxy proxy = service.powerManagerPrivateProxy;
        long uptimeMillis = SystemClock.uptimeMillis();
        PowerManagerPrivateProxy.LOGGER.log("Calling goToSleep method");
        try {
            PowerManagerPrivateProxy.goToSleepMethod.invoke(proxy.powerManager, uptimeMillis, 0, 0);
        } catch (InvocationTargetException | IllegalAccessException e) {
            Log.w(PowerManagerPrivateProxy.LOGGER.tag, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AutoLockServiceLogger.LOGGER.log("onCreate");
        AutoLockServiceComponent component = this.autoLockBridge;
        // Without a component, injection is skipped and the controller and proxy fields stay
        // unset.
        if (component != null) {
            component.inject(this);
        }
        AutoLockEventController controller = this.autoLockEventController;
        // Function references compare equal by receiver and signature, so onDestroy can remove this listener.
        final class OnCreateTriggerReference extends FunctionReference implements Function0 {
            @Override
            public Object invoke() {
                AutoLockService.handleTriggerEvent((AutoLockService) receiver);
                return Unit.INSTANCE;
            }

            public OnCreateTriggerReference(AutoLockService service) {
                super(0, service);
            }

            @Override
            public final String getName() {
                return "handleTriggerEvent";
            }

            @Override
            public final KClass getOwner() {
                return Reflection.getOrCreateKotlinClass(AutoLockService.class);
            }

            @Override
            public final String getSignature() {
                return "handleTriggerEvent()V";
            }
        }
        OnCreateTriggerReference triggerListener = new OnCreateTriggerReference(this);
        // Only the first listener starts the sensor registration; later services just join the
        // list.
        if (controller.listeners.isEmpty()) {
            Logger logger = AutoLockEventControllerLogger.LOGGER;
            logger.log("registerStowedListener. Current: " + controller.stowedRegistered);
            // Guards against registering a second stowed listener while one is already recorded.
            if (!controller.stowedRegistered) {
                try {
                    // Lets the checked exception be caught although the registration call does not declare it.
                    if (false) {
                        throw (SensorRegistrationException) null;
                    }
                    // The returned handle is kept so onDestroy can unregister the same listener,
                    // and the flag is set only after registerListener returns.
                    controller.stowedListener = SensorHub.getInstance().registerListener(Integer.valueOf(65539), new StowedListener(controller));
                    controller.stowedRegistered = true;
                } catch (SensorRegistrationException exception) {
                    // The flag stays false, so a later onCreate that finds an empty list tries
                    // registration again.
                    controller.stowedRegistered = false;
                    Log.e(AutoLockEventControllerLogger.LOGGER.tag, "Could not register stowed.");
                }
            }
        }
        // The listener is added whether or not the sensor registration succeeded.
        controller.listeners.add(triggerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AutoLockServiceLogger.LOGGER.log("onDestroy");
        AutoLockEventController controller = this.autoLockEventController;
        // A different class from the one in onCreate, so its name, owner and signature must match
        // that one exactly; otherwise remove finds nothing and the list never empties.
        final class OnDestroyTriggerReference extends FunctionReference implements Function0 {
            @Override
            public Object invoke() {
                AutoLockService.handleTriggerEvent((AutoLockService) receiver);
                return Unit.INSTANCE;
            }

            public OnDestroyTriggerReference(AutoLockService service) {
                super(0, service);
            }

            @Override
            public final String getName() {
                return "handleTriggerEvent";
            }

            @Override
            public final KClass getOwner() {
                return Reflection.getOrCreateKotlinClass(AutoLockService.class);
            }

            @Override
            public final String getSignature() {
                return "handleTriggerEvent()V";
            }
        }
        OnDestroyTriggerReference triggerListener = new OnDestroyTriggerReference(this);
        // If no equal reference is in the list, nothing is removed and the sensor stays
        // registered.
        controller.listeners.remove(triggerListener);
        // The sensor stays registered while other listeners remain.
        if (controller.listeners.isEmpty()) {
            AutoLockEventControllerLogger.LOGGER.log("unregisterStowedListener");
            if (controller.stowedRegistered) {
                try {
                    // Cleared before unregistering, so a failed unregister still leaves the
                    // controller marked as unregistered.
                    controller.stowedRegistered = false;
                    if (controller.stowedListener != null) {
                        SensorHub.getInstance().unregisterListener(Integer.valueOf(65539), controller.stowedListener);
                    }
                } catch (IllegalArgumentException exception) {
                    Log.e(AutoLockEventControllerLogger.LOGGER.tag, "Could not unregister stowed sensor");
                } finally {
                    // Runs even after a failed unregister, dropping the handle and resetting
                    // stowed so no stale state carries into the next registration.
                    controller.stowedListener = null;
                    controller.stowed = false;
                }
            }
        }
    }

    @Override
    public void buildComponent(SubcomponentBuilderMap builderMap) {
        AutoLockServiceComponent component = null;
        SubcomponentBuilder builder = builderMap.getBuilder(AutoLockService.class);
        // A missing builder or one of another type yields null here in place of a
        // ClassCastException.
        AutoLockServiceComponent.Builder autoLockBuilder = builder instanceof AutoLockServiceComponent.Builder ? (AutoLockServiceComponent.Builder) builder : null;
        if (autoLockBuilder != null) {
            SubcomponentBuilder moduleBuilder = autoLockBuilder.module(new AutoLockServiceModule(this));
            if (moduleBuilder != null) {
                component = (AutoLockServiceComponent) moduleBuilder.build();
            }
        }
        // Overwritten on every call, with null when the lookup or build failed.
        this.autoLockBridge = component;
    }
}
