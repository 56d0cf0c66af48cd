/*
 * Holds one shared Logger2 built from TapTapUpdateReceiver and the TAP_TAP key.
 */
package app.taptap3;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class TapTapUpdateReceiverTag {
    public static final Logger2 tapTapUpdateReceiverTag = new Logger2(TapTapUpdateReceiver.class, FeatureKey.TAP_TAP.value);
}
