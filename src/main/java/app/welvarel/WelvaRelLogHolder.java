/*
 * Holds a second shared logger for WelvaRelIntroFragment, with the pickup-to-stop-ringing feature
 * tag.
 */
package app.welvarel;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class WelvaRelLogHolder {
    public static final Logger2 log = new Logger2((Class<?>) WelvaRelIntroFragment.class, FeatureKey.PICKUP_TO_STOP_RINGING.tag);
}
