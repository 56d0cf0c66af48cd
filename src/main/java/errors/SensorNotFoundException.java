package errors;

/**
 * Thrown when the device has no sensor of the type asked for.
 */
public final class SensorNotFoundException extends Exception {
    public SensorNotFoundException(String message) {
        super(message);
    }
}
