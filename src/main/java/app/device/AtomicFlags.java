/*
 * Holds one process-wide atomic boolean, false at start and shared by every reader and writer.
 */
package app.device;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AtomicFlags {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
