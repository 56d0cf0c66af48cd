package app.battery.prediction;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ValbeVexLog {
    /**
     * Logs for the prediction connection, its callbacks and receivers.
     */
    public static final Logger2 logger = new Logger2(PredictionServiceConnection.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
