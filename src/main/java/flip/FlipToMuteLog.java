package flip;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class FlipToMuteLog {
    /**
     * Logger of FlipToMuteVibrationAction under the flip-to-mute vibration tag.
     */
    public static final Logger2 logger = new Logger2(FlipToMuteVibrationAction.class, FeatureKey.FLIP_TO_MUTE_VIBRATION.logTag);
}
