package app.valvitia;

/**
 * A condition met once its sensor has reported false (no longer flat, no longer stowed); nothing
 * reported yet counts as neither met nor activated.
 */
public class LiftingCondition extends MotionCondition {
    @Override
    public boolean isFulfilled() {
        return value == 1;
    }

    @Override
    public boolean isNotActivated() {
        return value != 1;
    }
}
