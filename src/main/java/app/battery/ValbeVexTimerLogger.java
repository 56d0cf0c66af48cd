/*
 * Shares one Logger2 for OverchargeNotification under the smart-battery custom-mode feature key.
 */
package app.battery;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ValbeVexTimerLogger {
    public static final Logger2 log = new Logger2(OverchargeNotification.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.preferencesKey);
}
