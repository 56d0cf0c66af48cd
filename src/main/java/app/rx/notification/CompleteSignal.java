/*
 * Enum with a single value that marks completion; toString returns a fixed label.
 */
package app.rx.notification;

public enum CompleteSignal {
    COMPLETE;

    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }
}
