package app.tasks;

import app.device.Logger2;

/**
 * Holds a shared logger.
 */
public abstract class LoggingBase {

    /**
     * A single logger is shared by all subclasses, tagged with this class.
     */
    public static final Logger2 LOG = new Logger2(LoggingBase.class, "");
}
