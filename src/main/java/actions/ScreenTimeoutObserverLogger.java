/*
 * Holds a single static Logger2 built once for the ScreenTimeoutObserver class.
 */
package actions;

import app.device.Logger2;

public abstract class ScreenTimeoutObserverLogger {
    public static final Logger2 key = new Logger2(ScreenTimeoutObserver.class, "");
}
