package flip;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class FlipToDndLog {
    /**
     * Logger of FlipToDndAction under the flip-to-DND tag.
     */
    public static final Logger2 logger = new Logger2(FlipToDndAction.class, FeatureKey.FLIP_TO_DND.logTag);
}
