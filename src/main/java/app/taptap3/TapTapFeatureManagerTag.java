/*
 * Holds one shared Logger2 built from TapTapFeatureManager and the TAP_TAP key.
 */
package app.taptap3;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class TapTapFeatureManagerTag {
    public static final Logger2 tapTapFeatureManagerTag = new Logger2(TapTapFeatureManager.class, FeatureKey.TAP_TAP.value);
}
