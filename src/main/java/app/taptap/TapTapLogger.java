/*
 * Holds one shared logger, named after TapTapFeatureManager and tagged with the tap-tap feature
 * key.
 */
package app.taptap;

import app.device.Logger2;
import app.features.FeatureKey;
import app.taptap3.TapTapFeatureManager;

public abstract class TapTapLogger {

  public static final Logger2 log = new Logger2(TapTapFeatureManager.class, FeatureKey.TAP_TAP.tagName);
}
