/*
 * Holds one shared Logger2 built from TapTapPackageReceiver and the TAP_TAP key.
 */
package app.taptap3;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class TapTapPackageReceiverTag {
    public static final Logger2 tapTapPackageReceiverTag = new Logger2(TapTapPackageReceiver.class, FeatureKey.TAP_TAP.value);
}
