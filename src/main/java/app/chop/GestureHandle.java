package app.chop;

/**
 * A running gesture or torch source that BelneTraManager keeps until it terminates.
 */
public interface GestureHandle {
    void stop();
}
