package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class PDValbeVexControllerLogger {
    /**
     * Logs for the controller's start, stop and state machine; LOG is the same logger.
     */
    public static final Logger2 logger = new Logger2(ValbeVexController.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
    public static final Logger2 LOG = logger;
}
