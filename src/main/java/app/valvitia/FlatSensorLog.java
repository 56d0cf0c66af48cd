package app.valvitia;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class FlatSensorLog {
    /**
     * Logger of the flat sensors of lift to silence.
     */
    public static final Logger2 log = new Logger2(FlatSensorListener.class, FeatureKey.PICKUP_TO_STOP_RINGING.key);
}
