/*
 * Holds a shared logger for SplitScreenFeatureManager, tagged with the split-screen feature key.
 */
package app.splitscreen;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class SplitScreenLogHolder {
    public static final Logger2 log = new Logger2((Class<?>) SplitScreenFeatureManager.class, FeatureKey.SPLIT_SCREEN.tag);
}
