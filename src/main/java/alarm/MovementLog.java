package alarm;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class MovementLog {
    /**
     * Logger of MovementListener under the approach-to-AI tag.
     */
    public static final Logger2 logger = new Logger2(MovementListener.class, FeatureKey.APPROACH_TO_AI.featureName);
}
