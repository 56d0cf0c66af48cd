/*
 * Provides one shared Logger2 built for PowerConnectionHandler's class under the smart battery
 * custom mode tag.
 */
package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class PowerConnectionLog {
    /**
     * Logs for PowerConnectionHandler.
     */
    public static final Logger2 logger = new Logger2(PowerConnectionHandler.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
