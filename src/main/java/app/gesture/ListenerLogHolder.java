package app.gesture;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Logger tagged with the quick screenshot binding, named after LorleLinFeatureHolder.
 */
public abstract class ListenerLogHolder {

    public static final Logger2 LOG = new Logger2(LorleLinFeatureHolder.class, FeatureKey.QUICK_SCREENSHOT.binding);
}
