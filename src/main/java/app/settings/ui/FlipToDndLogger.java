/*
 * Shared logger that reports as FlipToMuteVibrationFragment under the flip to DND feature tag.
 */
package app.settings.ui;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class FlipToDndLogger {

    public static final Logger2 logger = new Logger2(FlipToMuteVibrationFragment.class, FeatureKey.FLIP_TO_DND.tag);
}
