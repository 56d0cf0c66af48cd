package app.schedule;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class BatteryModeLog {
    /**
     * Logs under the JalviBexManager class with the smart battery custom mode tag.
     */
    public static final Logger2 logger = new Logger2(JalviBexManager.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);

    // jv: the same logger under the name the daily broadcast receiver reads.
    public static final Logger2 LOGGER = logger;
}
