/*
 * Holds one static logger for the TAP_TAP feature, tagged with GoHomeAction's class.
 */
package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class GoHomeActionLog {
    public static final Logger2 log = new Logger2(GoHomeAction.class, FeatureKey.TAP_TAP.value);
}
