/*
 * Holds one shared logger for BatteryLevelReceiver, tagged with the smart battery custom mode
 * feature.
 */
package batterylevel;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class BatteryLevelReceiverLogger {
    /**
     * Logs for BatteryLevelReceiver.
     */
    public static final Logger2 logger = new Logger2(BatteryLevelReceiver.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
