/*
 * Holds a single static Logger2 built once for the ScreenDimReceiver class.
 */
package actions;

import app.device.Logger2;

public abstract class ScreenDimReceiverLogger {
    public static final Logger2 key = new Logger2(ScreenDimReceiver.class, "");
}
