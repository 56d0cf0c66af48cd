/*
 * Holds the FlipToMuteManager logger under FLIP_TO_DND and two seven-entry timing arrays.
 */
package app.feature.state;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class VibrationPatterns {
	public static final Logger2 LOG = new Logger2(FlipToMuteManager.class, FeatureKey.FLIP_TO_DND.tag);
	/**
	 * Both arrays hold the same values in a different order, so each sums to 1000, e.g.
	 * 50+200+50+200+50+50+400.
	 */
	public static final long[] shortPattern = {50L, 200L, 50L, 200L, 50L, 50L, 400L};
	public static final long[] longPattern = {50L, 400L, 50L, 50L, 200L, 50L, 200L};
}
