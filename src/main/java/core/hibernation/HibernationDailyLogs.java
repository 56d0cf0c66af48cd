package core.hibernation;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class HibernationDailyLogs {
    /**
     * Logs for ValbeVexController and the battery observers.
     */
    public static final Logger2 logger = new Logger2(ValbeVexController.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);

    // jv: the same logger under the name the daily broadcast receiver reads.
    public static final Logger2 LOGGER = logger;
}
