package app.lorlelin;

import app.device.Logger2;

/** Log tag of the lift to silence settings screen. */
public abstract class WelvaRelLogger {
    public static final Logger2 logger = new Logger2(WelvaRelLogger.class, "");
}
