/*
 * Holds a shared logger tagged with the radio option adapter and the tap feature key.
 */
package app.taptap2;

import app.features.FeatureKey;
import app.device.Logger2;

public abstract class TapTapLogs {
    public static final Logger2 logger = new Logger2(RadioOptionAdapter.class, FeatureKey.TAP_TAP.value);

}
