/*
 * Holds a five-minute idle timeout, 300000 ms via TimeUnit, and a shared logger under the
 * smart-battery custom-mode tag.
 */
package app.battery2;

import app.device.Logger2;
import app.features.FeatureKey;

import java.util.concurrent.TimeUnit;

public abstract class BatteryTimeouts {
    public static final long IDLE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5);
    public static final Logger2 LOG = new Logger2(BatteryTimeouts.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.logTag);
}
