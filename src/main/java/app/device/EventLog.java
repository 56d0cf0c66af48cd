/*
 * Holds a shared logger whose tag is built from DeviceUtils's simple name.
 */
package app.device;

public abstract class EventLog {
    public static final Logger2 logger = new Logger2(DeviceUtils.class, "");
}
