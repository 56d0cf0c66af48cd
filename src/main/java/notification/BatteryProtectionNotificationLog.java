/*
 * Holds one static logger built with JalviBexNotification and tagged with the smart battery custom
 * mode feature key.
 */
package notification;

import app.device.Logger2;
import app.features.FeatureKey;
import app.battery.JalviBexNotification;

public abstract class BatteryProtectionNotificationLog {
    /**
     * Logs for the battery protection notification.
     */
    public static final Logger2 logger = new Logger2(JalviBexNotification.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
