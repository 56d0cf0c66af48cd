/*
 * Subscribes consumers to the stowed sensor through an Rx-style observer. register looks up the
 * default sensor of the vendor type, wraps the consumer in a CallbackObserver and attaches a
 * sensor listener that forwards each event's first value. The observer is given a Disposable whose
 * dispose unregisters that listener. unregister calls the observer's dispose. Each register call
 * adds a listener of its own.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import app.actions.support.AppContextHelper;
import app.callback.ValueConsumer;
import app.device.Logger2;
import app.device.NoOpSensorListener;
import io.reactivex.rxjava3.disposables.Disposable;
import errors.SensorNotFoundException;
import observer.CallbackObserver;

/**
 * The vendor stowed sensor (type 65539): each subscriber's consumer gets values[0] of every event
 * (1.0f stowed, 0.0f not stowed) until it is unregistered.
 */
public final class StowedSensorManager {
    public static final StowedSensorManager INSTANCE = new StowedSensorManager();
    public static final Logger2 log = new Logger2(StowedSensorManager.class, "");
    public static final int TYPE_STOWED = 65539;

    private StowedSensorManager() {
    }

    public CallbackObserver register(ValueConsumer consumer) throws SensorNotFoundException {
        Object service = AppContextHelper.getContext().getSystemService(Context.SENSOR_SERVICE);
        SensorManager sensorManager = service instanceof SensorManager ? (SensorManager) service : null;
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(TYPE_STOWED);
        // Three cases end in this exception: no sensor service, a service that is not a
        // SensorManager, and a device without a sensor of this type.
        if (sensor == null) {
            throw new SensorNotFoundException("No stowed sensor");
        }
        // The error callback only writes the error to the log.
        CallbackObserver observer = new CallbackObserver(consumer, error -> log.error("Stowed sensor error: " + error));
        NoOpSensorListener listener = new NoOpSensorListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                observer.onNext(event.values[0]);
            }
        };
        // The Disposable is handed over before the listener is registered, so the observer already
        // holds the means to detach when the first event arrives.
        observer.onSubscribe(new Disposable() {
            private boolean disposed;

            @Override
            public void dispose() {
                disposed = true;
                // This listener is the one created in this register call, so disposing detaches
                // only this subscriber.
                sensorManager.unregisterListener(listener);
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        });
        // No handler is passed, so SensorManager delivers the events on the main thread at the
        // normal rate.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        log.debug("Stowed sensor listener registered");
        return observer;
    }

    public void unregister(CallbackObserver observer) {
        observer.dispose();
        log.debug("Stowed sensor listener unregistered");
    }
}
