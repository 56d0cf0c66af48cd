package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class DeviceUnlockConfig {
    /**
     * Logs for DeviceUnlockReceiver.
     */
    public static final Logger2 logger = new Logger2(DeviceUnlockReceiver.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);

    /**
     * Milliseconds from the unlock to the check, so the dialog opens over the unlocked screen.
     */
    public static final long DELAY = 1000L;
}
