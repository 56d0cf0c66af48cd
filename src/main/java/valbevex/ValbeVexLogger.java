package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ValbeVexLogger {
    /**
     * Logs the events that ValbeVexThread handles.
     */
    public static final Logger2 logger = new Logger2(ValbeVexThread.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
