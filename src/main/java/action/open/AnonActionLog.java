/*
 * Holds one static logger for the TAP_TAP feature, tagged with OpenAppAction's class.
 */
package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class AnonActionLog {
    public static final Logger2 log = new Logger2(OpenAppAction.class, FeatureKey.TAP_TAP.value);
}
