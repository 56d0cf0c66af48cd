package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

/**
 * Log tag for RecentCallsAction, filed under the TAP_TAP feature key.
 */
public abstract class RecentCallsActionLog {
    public static final Logger2 log = new Logger2(RecentCallsAction.class, FeatureKey.TAP_TAP.value);
}
