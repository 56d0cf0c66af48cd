/*
 * Holds one shared logger for FlipToMuteZenRule under the FLIP_TO_DND tag.
 */
package app.feature.state;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class FlipToDndKeys {
	public static final Logger2 LOG = new Logger2(FlipToMuteZenRule.class, FeatureKey.FLIP_TO_DND.tag);
}
