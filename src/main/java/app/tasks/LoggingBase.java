package app.tasks;

import app.device.Logger2;

/**
 * Holds a shared logger.
 */
public abstract class LoggingBase {

    /**
     * A single logger is shared by all subclasses, tagged with Canvas2's class.
     */
    public static final Logger2 LOG = new Logger2(Canvas2.class, "");
}
