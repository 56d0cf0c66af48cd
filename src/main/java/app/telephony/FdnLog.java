package app.telephony;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class FdnLog {
    /**
     * Logger for PickupToStopRinging under the pickup-to-stop-ringing feature's log tag.
     */
    public static final Logger2 LOG = new Logger2(PickupToStopRinging.class, FeatureKey.PICKUP_TO_STOP_RINGING.logTag);
}
