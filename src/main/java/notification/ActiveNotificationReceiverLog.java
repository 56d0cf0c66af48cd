/*
 * Holds one static logger built with ValbeVexReceiver and tagged with the smart battery custom
 * mode feature.
 */
package notification;

import app.device.Logger2;
import app.features.FeatureKey;
import app.battery.ValbeVexReceiver;

public abstract class ActiveNotificationReceiverLog {
    /**
     * Logs for the active notification receiver.
     */
    public static final Logger2 logger = new Logger2(ValbeVexReceiver.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
