/*
 * Wraps a Throwable as a serializable error signal that compares by its error.
 */
package app.rx.notification;

import java.io.Serializable;

public final class ErrorSignal implements Serializable {
    public final Throwable error;

    public ErrorSignal(Throwable th) {
        this.error = th;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when both hold the same Throwable instance, two null errors included, or when a
        // non-null error equals the other one.
        return (obj instanceof ErrorSignal) && (this.error == ((ErrorSignal) obj).error || this.error != null && this.error.equals(((ErrorSignal) obj).error));
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped Throwable itself, in line with equals for non-null errors.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationLite.Error[" + this.error + "]";
    }
}
