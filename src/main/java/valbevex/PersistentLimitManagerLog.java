/*
 * Provides one shared Logger2 built for PersistentLimitManager's class under the smart battery
 * custom mode tag.
 */
package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class PersistentLimitManagerLog {
    /**
     * Logs for PersistentLimitManager.
     */
    public static final Logger2 logger = new Logger2(PersistentLimitManager.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
