package app.pelvavel;

import app.device.Logger2;

import app.features.FeatureKey;

/**
 * Holds the single logger shared by the charging actions. It is tagged with
 * ValbeVexChargingCallback and the custom-mode feature key.
 */
public abstract class OptimizedChargingHolder {
    public static final Logger2 logger = new Logger2(ValbeVexChargingCallback.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.value);
}
