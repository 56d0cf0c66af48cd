/*
 * Shares one Logger2 for ApproachToSilenceFeatureManager under the approach-to-silence feature
 * key.
 */
package app.features.approachtosilence;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ApproachLogger {
    public static final Logger2 log = new Logger2(ApproachToSilenceFeatureManager.class, FeatureKey.APPROACH_TO_SILENCE.preferencesKey);
}
