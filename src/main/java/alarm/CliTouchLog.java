package alarm;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class CliTouchLog {
    /**
     * Logger of CliTouchListener under the approach-to-AI tag.
     */
    public static final Logger2 logger = new Logger2(CliTouchListener.class, FeatureKey.APPROACH_TO_AI.featureName);
}
