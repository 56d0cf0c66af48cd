/*
 * Holds one static logger for the TAP_TAP feature, tagged with the base Action class.
 */
package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class BaseActionLog {
    public static final Logger2 log = new Logger2(Action.class, FeatureKey.TAP_TAP.value);
}
