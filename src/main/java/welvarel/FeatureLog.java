package welvarel;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class FeatureLog {
    /**
     * Logger of the lift-to-silence feature manager under the pickup-to-stop-ringing tag.
     */
    public static final Logger2 log = new Logger2(WelvaRelFeatureManager.class, FeatureKey.PICKUP_TO_STOP_RINGING.logTag);
}
