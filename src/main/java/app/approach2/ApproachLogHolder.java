/*
 * Holds one shared Logger2 for AlarmRingingListener under the approach-to-silence log tag.
 */
package app.approach2;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ApproachLogHolder {
    public static final Logger2 LOG = new Logger2(AlarmRingingListener.class, FeatureKey.APPROACH_TO_SILENCE.logTag);
}
