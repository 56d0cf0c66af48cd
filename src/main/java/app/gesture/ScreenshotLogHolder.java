package app.gesture;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Logger tagged with the quick screenshot binding, named after LorleLinFeatureManager.
 */
public abstract class ScreenshotLogHolder {

    public static final Logger2 LOG = new Logger2(LorleLinFeatureManager.class, FeatureKey.QUICK_SCREENSHOT.binding);
}
