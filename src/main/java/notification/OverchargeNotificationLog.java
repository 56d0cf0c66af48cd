/*
 * Holds one static logger built with OverchargeNotification and tagged with the smart battery
 * custom mode feature key.
 */
package notification;

import app.device.Logger2;
import app.features.FeatureKey;
import app.battery.OverchargeNotification;

public abstract class OverchargeNotificationLog {
    /**
     * Logs for the overcharge protection notification.
     */
    public static final Logger2 logger = new Logger2(OverchargeNotification.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
