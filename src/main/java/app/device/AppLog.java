/*
 * Holds a shared logger whose tag is built from AppLog's simple name.
 */
package app.device;

public abstract class AppLog {
    public static final Logger2 logger = new Logger2(AppLog.class, "");
}
