/*
 * Shared logger for ThreeFingerGestureController, tagged with the quick screenshot feature
 * binding.
 */
package app.gesture;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ThreeFingerGestureLogHolder {

    public static final Logger2 LOG = new Logger2(ThreeFingerGestureController.class, FeatureKey.QUICK_SCREENSHOT.binding);
}
