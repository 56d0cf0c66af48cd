package app.lorlelin;

import app.device.Logger2;

/** Log tag of the lift to unlock and bypass lock screen settings screen. */
public abstract class MiteTiaLogger {
    public static final Logger2 logger = new Logger2(MiteTiaLogger.class, "");
}
