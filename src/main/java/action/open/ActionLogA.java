/*
 * Holds one static logger for the TAP_TAP feature, tagged with SwitchToLastAppAction's class.
 */
package action.open;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ActionLogA {
    public static final Logger2 log = new Logger2(SwitchToLastAppAction.class, FeatureKey.TAP_TAP.value);
}
