package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;
import app.power.PowerConnectionReceiver;

public abstract class PowerConnectionLogger {
    /**
     * Logs for the power connection and battery level receivers; LOG is the same logger.
     */
    public static final Logger2 logger = new Logger2(PowerConnectionReceiver.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
    public static final Logger2 LOG = logger;
}
