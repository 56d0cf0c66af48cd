/*
 * Holds one shared Logger2 for ActiveLimitState under the smart-battery custom-mode log tag.
 */
package app.battery2;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ActiveLimitStateLog {
    public static final Logger2 LOG = new Logger2(ActiveLimitState.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.logTag);
}
