/*
 * Holds one shared logger, tagged with the smart battery custom-mode feature key and attributed to
 * OptimizedChargingFragment.
 */
package app.batterysettings;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class ValbeVexLogs {
    public static final Logger2 logger = new Logger2(OptimizedChargingFragment.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
