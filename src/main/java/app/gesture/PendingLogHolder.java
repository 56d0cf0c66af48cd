package app.gesture;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Logger tagged with the quick screenshot binding, named after LorleLinController.
 */
public abstract class PendingLogHolder {

    public static final Logger2 LOG = new Logger2(LorleLinController.class, FeatureKey.QUICK_SCREENSHOT.binding);
}
