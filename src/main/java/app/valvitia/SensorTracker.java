/*
 * Maps each sensor event to one condition, stores the reading in it, then checks all conditions
 * together to decide whether to enter or leave quiet mode. registerConditions must run before
 * fireEvent; until then every event is logged as not found and ignored. fireEvent is synchronized,
 * so events from different sensor threads update and check the conditions one at a time.
 */
package app.valvitia;

import app.device.Logger2;
import app.features.FeatureKey;

import java.util.HashMap;

/**
 * The lift state machine of a phone lying face up: events 1 (flat up), 2 (motion) and 3 (stowed)
 * update the LIFTING, MOTION_LESS and NOT_STOWED conditions; quiet mode is entered when all are
 * met and left when none is.
 */
public final class SensorTracker {
    public static final Logger2 log = new Logger2(SensorTracker.class, FeatureKey.PICKUP_TO_STOP_RINGING.key);

    public final HashMap<ConditionKind, MotionCondition> conditions = new HashMap<>();
    public final QuietModeListener listener;
    public boolean active;

    public SensorTracker(QuietModeListener listener) {
        this.listener = listener;
    }

    public final void registerConditions() {
        // Clearing first makes re-registration start over, with every condition unreported.
        conditions.clear();
        conditions.put(ConditionKind.LIFTING, new LiftingCondition());
        conditions.put(ConditionKind.MOTION_LESS, new MotionCondition());
        conditions.put(ConditionKind.NOT_STOWED, new LiftingCondition());
        log.debug("RegisterConditions - Action - Conditions registered");
    }

    public final synchronized void fireEvent(int eventType, boolean value) {
        // Any other event type maps to UNKNOWN, which is never registered, so it only logs an
        // error.
        ConditionKind kind = eventType == 1 ? ConditionKind.LIFTING
                : eventType == 2 ? ConditionKind.MOTION_LESS
                : eventType == 3 ? ConditionKind.NOT_STOWED
                : ConditionKind.UNKNOWN;
        MotionCondition condition = conditions.get(kind);
        if (condition == null) {
            log.error("FireEvent - Error - Condition not found: " + kind);
            return;
        }
        // Example: (1,false), (2,true), (3,false) store 1, 2 and 1, which fulfils all three
        // conditions, so onEnter fires.
        condition.update(value ? 2 : 1);
        boolean fulfilled = true;
        boolean notActivated = true;
        for (MotionCondition c : conditions.values()) {
            fulfilled &= c.isFulfilled();
            notActivated &= c.isNotActivated();
        }
        if (listener == null) {
            return;
        }
        // onEnter and onLeave repeat on every event while their condition holds, not only on a
        // change. Between the two, for example after (2,false) from the entered state, nothing
        // fires and active keeps its value.
        if (fulfilled) {
            listener.onEnter();
            active = true;
        } else if (notActivated) {
            listener.onLeave();
            active = false;
        }
    }
}
