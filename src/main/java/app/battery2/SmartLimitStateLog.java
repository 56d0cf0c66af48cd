/*
 * Holds one shared Logger2 for MayaLimitState under the smart-battery custom-mode log tag.
 */
package app.battery2;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class SmartLimitStateLog {
    public static final Logger2 LOG = new Logger2(MayaLimitState.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.logTag);
}
