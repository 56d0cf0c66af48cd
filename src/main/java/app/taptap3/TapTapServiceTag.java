/*
 * Holds one shared Logger2 built from the TapTapService class and the TAP_TAP key.
 */
package app.taptap3;

import app.device.Logger2;

import com.motorola.actions.features.taptap.TapTapService;

import app.features.FeatureKey;

public abstract class TapTapServiceTag {
    public static final Logger2 tapTapServiceTag = new Logger2(TapTapService.class, FeatureKey.TAP_TAP.value);
}
