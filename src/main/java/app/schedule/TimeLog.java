/*
 * Logger for TimeUtils, tagged with the smart battery custom mode feature key.
 */
package app.schedule;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class TimeLog {
    public static final Logger2 logger = new Logger2(TimeUtils.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
