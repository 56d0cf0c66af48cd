package app.telephony;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class FdnLog {
    /**
     * Logger for TagHolder under the pickup-to-stop-ringing feature's log tag.
     */
    public static final Logger2 LOG = new Logger2(TagHolder.class, FeatureKey.PICKUP_TO_STOP_RINGING.logTag);
}
