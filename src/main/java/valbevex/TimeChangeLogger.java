package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class TimeChangeLogger {
    /**
     * Logs for the time change receiver.
     */
    public static final Logger2 LOG = new Logger2(GestureAction.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
