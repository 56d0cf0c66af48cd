/*
 * Holds a shared logger tagged with the configuration fragment class and the tap feature key.
 */
package app.taptap2;

import app.features.FeatureKey;
import app.device.Logger2;

public abstract class TapTapHelperLogs {
    public static final Logger2 logger = new Logger2(TapTapConfigurationFragment.class, FeatureKey.TAP_TAP.value);

}
