/*
 * Tracks three motion conditions and notifies a QuietModeListener when all of them hold or none is
 * active. fireEvent maps an event type and flag to one condition, updates it, then re-evaluates
 * all conditions through checkConditions. registerConditions fills the map and is called by
 * WelvaRelController before sensors are attached. active records whether onEnter or onLeave ran
 * last, and SensorListener reads it under this object's lock to force a leave.
 */
package app.valvitia;

import animation.IntArrays;

import app.device.Logger2;
import app.features.FeatureKey;
import logging.LogFormatter;

import java.util.Collection;
import java.util.HashMap;

public final class LiftStateMachine {

    public static final Logger2 log = new Logger2(LiftStateMachine.class, FeatureKey.PICKUP_TO_STOP_RINGING.key);

    /**
     * Holds one condition per kind after registerConditions and is empty until then.
     */
    public final HashMap<ConditionKind, MotionCondition> conditions;

    /**
     * May be null; checkConditions then makes no calls and leaves active unchanged.
     */
    public final QuietModeListener listener;
    /**
     * Set true after onEnter and false after onLeave; SensorListener also clears it while holding
     * this object's monitor.
     */
    public boolean active;

    public LiftStateMachine(QuietModeListener quietModeListener) {
        this.conditions = new HashMap<>();
        this.listener = quietModeListener;
        log.debug("Initialization - Action - State machine initialized");
    }

    /**
     * The non-short-circuit & makes every condition answer both queries on each pass. Entering
     * wins: when all conditions are fulfilled, onEnter runs and the method returns, even if
     * already active. With an empty map both flags stay true, so onEnter is called.
     */
    public final void checkConditions() {
        boolean fulfilled = true;
        boolean notActivated = true;

        Collection<MotionCondition> values = this.conditions.values();

        for (MotionCondition motionCondition : values) {
            fulfilled = fulfilled & motionCondition.isFulfilled();
            notActivated = notActivated & motionCondition.isNotActivated();
        }

        if (fulfilled) {
            QuietModeListener quietModeListener = this.listener;

            if (quietModeListener != null) {
                quietModeListener.onEnter();
                this.active = true;
                log.debug("CheckConditions - Action - Conditions fulfilled, entered LTS state");
                return;
            }
        }

        // Reached when not every condition is fulfilled, or when the listener is null; onLeave
        // runs only if no condition is activated.
        if (notActivated) {
            QuietModeListener quietModeListener = this.listener;

            if (quietModeListener != null) {
                quietModeListener.onLeave();
                this.active = false;
                log.debug("CheckConditions - Action - Conditions not activated, left LTS state");
            }
        }
    }

    /**
     * Synchronized so that the condition update, the re-check and the change to active happen as
     * one step per event.
     */
    public final synchronized void fireEvent(int eventType, boolean value) {
        {
            Logger2 logger = log;

            StringBuilder builder = new StringBuilder("FireEvent - Action - Event fired: type='");

            String name;
            // Only types 1, 2 and 3 are accepted; any other value throws NullPointerException
            // here, outside the try below, so it reaches the caller.
            if (eventType == 1) {
                name = "FLAT_DOWN";
            } else if (eventType == 2) {
                name = "MOTION";
            } else if (eventType == 3) {
                name = "STOWED";
            } else {
                throw new NullPointerException();
            }
            builder.append(name);

            builder.append("' value=").append(value);

            String message = builder.toString();
            logger.debug(message);
        }

        try {
            HashMap<ConditionKind, MotionCondition> conditionMap = this.conditions;
            ConditionKind identifier = ConditionKind.UNKNOWN;
            // The event value starts at 1 for a false flag, and a true flag raises it to 2 before
            // condition.update receives it.
            int eventValue = 1;
            MotionCondition condition = null;

            // IntArrays.ordinal turns the event type into a switch index, and indices 0, 1 and 2
            // select LIFTING, MOTION_LESS and NOT_STOWED.
            switch (IntArrays.ordinal(eventType)) {
                case 0:
                    identifier = ConditionKind.LIFTING;
                    if (value) {
                        eventValue = 2;
                    }
                    break;
                case 1:
                    identifier = ConditionKind.MOTION_LESS;
                    if (value) {
                        eventValue = 2;
                    }
                    break;
                case 2:
                    identifier = ConditionKind.NOT_STOWED;
                    if (value) {
                        eventValue = 2;
                    }
                    break;
                // An unmatched index leaves identifier as UNKNOWN, which is never registered, so
                // the lookup below logs that the condition was not found.
                default:
                    Logger2 logger = log;
                    String eventName = (eventType == 1)
                        ? "FLAT_DOWN"
                        : (eventType == 2)
                        ? "MOTION"
                        : (eventType == 3)
                        ? "STOWED"
                        : "null";
                    logger.error("FireEvent - Error - Unknown Event: ".concat(eventName));
                    break;
            }

            condition = conditionMap.get(identifier);

            // A missing condition is only logged and does not stop the re-check that follows.
            if (condition != null) {
                condition.update(eventValue);
                log.debug("FireEvent - Action - Condition updated: " + identifier + " Event: " + LogFormatter.eventName(eventValue));
            } else {
                log.error("FireEvent - Error - Condition not found: " + identifier);
            }

            // Runs after every event, whether or not a condition was found, so listener callbacks
            // can follow any accepted event.
            this.checkConditions();
        } catch (Exception iae) {
            log.error("FireEvent - Error - Exception caught: " + iae.getMessage());
        }
    }

    public final void registerConditions() {
        HashMap<ConditionKind, MotionCondition> conditionMap = this.conditions;
        // Clearing first means a second call discards the old condition objects and their state
        // rather than adding to them.
        conditionMap.clear();

        ConditionKind identifier = ConditionKind.LIFTING;
        // LIFTING and NOT_STOWED both use LiftingCondition, while MOTION_LESS uses the base
        // MotionCondition.
        LiftingCondition liftingCondition = new LiftingCondition();

        conditionMap.put(identifier, liftingCondition);
        // Each condition is reset right after insertion so it begins from its initial state.
        conditionMap.get(identifier).reset();

        identifier = ConditionKind.MOTION_LESS;
        MotionCondition motionLessCondition = new MotionCondition();

        conditionMap.put(identifier, motionLessCondition);
        conditionMap.get(identifier).reset();

        identifier = ConditionKind.NOT_STOWED;
        LiftingCondition notStowedCondition = new LiftingCondition();

        conditionMap.put(identifier, notStowedCondition);
        conditionMap.get(identifier).reset();

        log.debug("RegisterConditions - Action - Conditions registered and initialized");
    }
}
