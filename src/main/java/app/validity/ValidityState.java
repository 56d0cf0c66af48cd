/*
 * Enum with the single constant NOT_VALID and an empty constructor.
 */
package app.validity;

public enum ValidityState {
    NOT_VALID;

    ValidityState() {
    }
}
