/*
 * Holds one shared logger named after RechargeTimeTracker, tagged with the smart battery custom
 * mode feature.
 */
package batterylevel;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class BatteryLogger {
    /**
     * Logs for RechargeTimeTracker.
     */
    public static final Logger2 logger = new Logger2(RechargeTimeTracker.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
