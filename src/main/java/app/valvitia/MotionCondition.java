package app.valvitia;

/**
 * One condition of the lift state machines. update receives 1 for false and 2 for true; reset
 * forgets the last value. This condition is met while the last value is true.
 */
public class MotionCondition {
    protected int value;

    public boolean isFulfilled() {
        return value == 2;
    }

    public boolean isNotActivated() {
        return value != 2;
    }

    public void update(int eventValue) {
        value = eventValue;
    }

    public void reset() {
        value = 0;
    }
}
