/*
 * Holds a shared logger whose tag is built from ActivityLog's simple name.
 */
package app.device;

public abstract class ActivityLog {
    public static final Logger2 logger = new Logger2(ActivityLog.class, "");
}
