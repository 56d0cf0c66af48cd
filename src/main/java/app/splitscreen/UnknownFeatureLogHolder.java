package app.splitscreen;

import app.battery2.FlashlightLog;
import app.device.Logger2;

public abstract class UnknownFeatureLogHolder {
    /**
     * Logger keyed to FlashlightLog's class, with an empty feature tag.
     */
    public static final Logger2 log = new Logger2((Class<?>) FlashlightLog.class, "");
}
