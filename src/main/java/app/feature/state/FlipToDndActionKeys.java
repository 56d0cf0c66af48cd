/*
 * Holds one shared logger for FlipToMuteFeature, tagged with the FLIP_TO_DND feature tag.
 */
package app.feature.state;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class FlipToDndActionKeys {
	public static final Logger2 LOG = new Logger2(FlipToMuteFeature.class, FeatureKey.FLIP_TO_DND.tag);
}
