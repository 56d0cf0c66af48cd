/*
 * Shared static logger, tagged with the LazyHolder class and an empty tag.
 */
package app.context;

import app.device.Logger2;

public abstract class LoggerHolder {
    public static final Logger2 logger = new Logger2(LazyHolder.class, "");
}
