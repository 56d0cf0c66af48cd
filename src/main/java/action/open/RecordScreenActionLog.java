package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Log tag for RecordScreenAction, filed under the TAP_TAP feature key.
 */
public abstract class RecordScreenActionLog {
    public static final Logger2 log = new Logger2(RecordScreenAction.class, FeatureKey.TAP_TAP.value);
}
