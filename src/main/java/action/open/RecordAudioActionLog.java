package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Log tag for RecordAudioAction, filed under the TAP_TAP feature key.
 */
public abstract class RecordAudioActionLog {
    public static final Logger2 log = new Logger2(RecordAudioAction.class, FeatureKey.TAP_TAP.value);
}
