package app.gesture;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Logger tagged with the quick screenshot binding, named after LorleLinUserStateListener.
 */
public abstract class ControllerLogHolder {

    public static final Logger2 LOG = new Logger2(LorleLinUserStateListener.class, FeatureKey.QUICK_SCREENSHOT.binding);
}
