/*
 * Holds one static logger built with OptimizedChargingNotification and tagged with the smart
 * battery custom mode feature key, reached statically.
 */
package notification;

import app.device.Logger2;
import app.features.FeatureKey;
import app.battery.OptimizedChargingNotification;

public abstract class OptimizedChargingNotificationLog {
    /**
     * Logs for the optimized charging notification.
     */
    public static final Logger2 logger = new Logger2(OptimizedChargingNotification.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
