package app.approach;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class EventRecordingLogHolder {
    /**
     * Logger of the approach-to-silence event recording.
     */
    public static final Logger2 LOG = new Logger2(ApproachToSilenceFeature.class, FeatureKey.APPROACH_TO_SILENCE.logTag);
}
