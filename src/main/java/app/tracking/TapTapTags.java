/*
 * Shared logger for tap-tap code, bound to TapTapSensorListener and tagged with
 * FeatureKey.TAP_TAP.tag.
 */
package app.tracking;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class TapTapTags {
    public static final Logger2 LOG = new Logger2(TapTapSensorListener.class, FeatureKey.TAP_TAP.tag);
}
