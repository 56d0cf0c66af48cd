/*
 * Keys for LiftStateMachine's condition map; UNKNOWN is never registered there.
 */
package app.valvitia;

public enum ConditionKind {
    UNKNOWN,
    LIFTING,
    MOTION_LESS,
    NOT_STOWED;
}
