/*
 * Holds one shared Logger2 built from TapTapAction and the TAP_TAP key.
 */
package app.taptap3;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class ActionTypeTag {
    public static final Logger2 actionTypeTag = new Logger2(TapTapAction.class, FeatureKey.TAP_TAP.value);
}
