package notification;

import app.device.Logger2;
import app.features.FeatureKey;
import valbevex.PowerConnectionHandler;

public abstract class OverchargeProtectionLog {
    /**
     * Logs for the overcharge protection discovery notification.
     */
    public static final Logger2 logger = new Logger2(PowerConnectionHandler.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
