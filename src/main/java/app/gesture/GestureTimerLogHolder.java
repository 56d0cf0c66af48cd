/*
 * Shared logger for GestureTimer, tagged with the quick screenshot feature binding.
 */
package app.gesture;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class GestureTimerLogHolder {

    public static final Logger2 LOG = new Logger2(GestureTimer.class, FeatureKey.QUICK_SCREENSHOT.binding);
}
