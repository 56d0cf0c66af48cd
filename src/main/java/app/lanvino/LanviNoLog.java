package app.lanvino;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class LanviNoLog {
    /**
     * Logger of the approach-to-AI feature under its log tag.
     */
    public static final Logger2 logger = new Logger2(LanviNoFeatureManager.class, FeatureKey.APPROACH_TO_AI.logTag);
}
