/*
 * Wires Android sensors and the stowed detector to two state machines, a SensorTracker and a
 * LiftStateMachine, which share one QuietModeListener. register rebuilds both machines' conditions
 * and then attaches the flat-down, flat-up, stowed and accelerometer sources; unregister detaches
 * them and resets the conditions. The three SensorListener objects read and update this
 * controller's flatDown, flatUp and lastY, which carry the last flat states and accelerometer y
 * value between callbacks.
 */
package app.valvitia;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.device.DeviceUtils;
import app.device.Logger2;
import app.features.FeatureKey;
import errors.SensorNotFoundException;
import sensors.StowedSensorManager;

import com.motorola.actions.features.lifttosilence.LiftToSilenceService;

import observer.CallbackObserver;

import java.util.Collection;
import java.util.HashMap;

public final class WelvaRelController {

    public static final Logger2 log = new Logger2(WelvaRelController.class, FeatureKey.PICKUP_TO_STOP_RINGING.key);

    /**
     * Boxed but set to FALSE in the constructor; the accelerometer branch unboxes them, so they
     * must not be set to null.
     */
    public Boolean flatDown;
    public Boolean flatUp;
    /**
     * Starts at 0, so a first positive reading above 0.4, such as 1.0, sends a motion event with
     * false.
     */
    public float lastY;
    /**
     * Set by register when the stowed detector accepts the callback, and cleared by unregister.
     */
    public CallbackObserver stowedSubscription;

    /**
     * Indexes into SensorEvent.values: FIRST for the flat sensors, SECOND for the accelerometer's
     * y.
     */
    static final int FIRST = 0;
    static final int SECOND = 1;

    static final int TYPE_ACCELEROMETER = 1;
    /**
     * Smallest change in y between samples that makes the accelerometer branch send a motion
     * event.
     */
    static final float CONSTANT_THRESHOLD = 0.4F;
    /**
     * Both equal 2, the event type that LiftStateMachine logs as MOTION.
     */
    static final int MOTION_KIND_CONSTANT = 2;
    static final int MOTION_EVENT_CONSTANT = 2;

    static final String FLAT_UP = "FLAT_UP";
    static final String FLAT_DOWN = "FLAT_DOWN";

    /**
     * Sensor type looked up through DeviceUtils and compared with event.sensor.getType().
     */
    static final int FLAT_DOWN_TYPE_CONSTANT = 65538;

    static final int FLAT_UP_TYPE_CONSTANT = 65537;

    public final SensorTracker sensorTracker;
    public final LiftStateMachine stateMachine;
    public final SensorListener flatDownListener;
    public final SensorListener flatUpListener;
    public final SensorListener accelerometerListener;

    public WelvaRelController(QuietModeListener quietModeListener) {

        // Both machines get the same listener, so either one can call onEnter or onLeave on it.
        SensorTracker tracker = new SensorTracker(quietModeListener);
        LiftStateMachine state = new LiftStateMachine(quietModeListener);

        this.sensorTracker = tracker;
        this.stateMachine = state;

        SensorListener flatDownListener = new SensorListener(this, 0);
        SensorListener flatUpListener = new SensorListener(this, 1);
        SensorListener accelerometerListener = new SensorListener(this, 2);

        this.flatDownListener = flatDownListener;
        this.flatUpListener = flatUpListener;
        this.accelerometerListener = accelerometerListener;

        // Both start as not flat, so accelerometer samples count from the first event.
        this.flatUp = Boolean.FALSE;
        this.flatDown = Boolean.FALSE;

        this.lastY = 0.0F;
    }

    public final void register(SensorManager sensorManager) {
        // When the feature is off, register does nothing at all.
        if (LiftToSilenceService.isFeatureEnabled()) {
            log.debug("Registering LTS Alarms trigger listeners");

            SensorTracker tracker = this.sensorTracker;

            // Conditions are rebuilt before any listener is attached, so the first event finds its
            // condition.
            tracker.registerConditions();

            LiftStateMachine state = this.stateMachine;

            state.registerConditions();

            Sensor flatDownSensor = DeviceUtils.INSTANCE.getSensor(FLAT_DOWN_TYPE_CONSTANT);

            // A missing flat sensor is skipped without a log, and its flag then keeps its current
            // value.
            if (flatDownSensor != null) {
                sensorManager.registerListener(this.flatDownListener, flatDownSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            Sensor flatUpSensor = DeviceUtils.INSTANCE.getSensor(FLAT_UP_TYPE_CONSTANT);

            if (flatUpSensor != null) {
                sensorManager.registerListener(this.flatUpListener, flatUpSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            try {
                // lets the catch clause below name the exception the registration can raise
                if (false) {
                    throw (SensorNotFoundException) null;
                }
                StowedSensorManager stowedDetector = StowedSensorManager.INSTANCE;

                // Stowed events (1.0f stowed) go to both state machines as event 3.
                CallbackObserver observer = stowedDetector.register(value -> {
                    boolean stowed = Float.valueOf(1.0f).equals(value);
                    this.sensorTracker.fireEvent(3, stowed);
                    this.stateMachine.fireEvent(3, stowed);
                });

                this.stowedSubscription = observer;

            } catch (SensorNotFoundException e) {
                log.error("Could not register stowed.");
            }

            // Type 1 is Android's accelerometer sensor type.
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(TYPE_ACCELEROMETER);

            sensorManager.registerListener(this.accelerometerListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public final void unregister(SensorManager sensorManager) {
        {
            Logger2 logger = log;
            logger.debug("Unregistering listeners for LTS Alarms trigger");

            SensorListener temp = this.flatDownListener;

            if (temp != null) {
                sensorManager.unregisterListener(temp);
            }

            temp = this.flatUpListener;

            if (temp != null) {
                sensorManager.unregisterListener(temp);
            }

            // Listeners are removed whether or not register attached them.
            sensorManager.unregisterListener(this.accelerometerListener);

            try {
                CallbackObserver observer = this.stowedSubscription;

                if (observer != null) {
                    StowedSensorManager stowedDetector = StowedSensorManager.INSTANCE;
                    stowedDetector.unregister(observer);
                }
            } catch (IllegalArgumentException e) {

                logger.error("Could not unregister stowed sensor");
            } finally {

                // Nulling it means a later unregister call skips the detector.
                this.stowedSubscription = null;
            }

            {
                // flatDown, flatUp and lastY are left unchanged here and carry over into the next
                // register.
                HashMap trackerConditions = this.sensorTracker.conditions;
                for (MotionCondition condition : (Collection<MotionCondition>) trackerConditions.values()) {
                    condition.reset();
                }

                // The tracker's map is emptied, while the LiftStateMachine keeps its three
                // conditions in reset state; register refills both.
                trackerConditions.clear();

                HashMap<ConditionKind, MotionCondition> stateConditions = this.stateMachine.conditions;
                for (MotionCondition condition : stateConditions.values()) {
                    condition.reset();
                }
            }
        }
    }
}
