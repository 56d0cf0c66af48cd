/*
 * Holds a shared logger whose tag is built from SimpleLog's simple name.
 */
package app.device;

public abstract class SimpleLog {
    public static final Logger2 logger = new Logger2(SimpleLog.class, "");
}
