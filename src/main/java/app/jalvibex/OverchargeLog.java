package app.jalvibex;

import app.device.Logger2;

/**
 * The logger of the overcharge protection settings.
 */
public abstract class OverchargeLog {
    public static final Logger2 logger = new Logger2(OverchargeLog.class, "");
}
