package app.battery;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ValbeVexConfigLogger {
    /**
     * Logger for ValbeVexModeHolderAlt under the custom-mode feature key.
     */
    public static final Logger2 log = new Logger2(ValbeVexModeHolderAlt.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.preferencesKey);
}
