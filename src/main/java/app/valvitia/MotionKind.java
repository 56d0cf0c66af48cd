/*
 * Names four motion kinds matching ConditionKind's constants one for one.
 */
package app.valvitia;

public enum MotionKind {
    UNKNOWN,
    LIFTING,
    MOTION_LESS,
    NOT_STOWED;
}
