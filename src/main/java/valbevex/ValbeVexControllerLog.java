/*
 * Provides one shared Logger2 built for ValbeVexController's class under the smart battery custom
 * mode tag.
 */
package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ValbeVexControllerLog {
    /**
     * Logs for ValbeVexController.
     */
    public static final Logger2 logger = new Logger2(ValbeVexController.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
