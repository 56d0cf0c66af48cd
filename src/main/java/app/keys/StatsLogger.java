package app.keys;

import app.device.Logger2;

/**
 * The logger of the daily statistics.
 */
public abstract class StatsLogger {
    public static final Logger2 logger = new Logger2(StatsLogger.class, "");
}
