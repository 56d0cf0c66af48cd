/*
 * Holds one shared logger for ZenModeController under the FLIP_TO_DND tag.
 */
package app.feature.state;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class ServiceKeys {
	public static final Logger2 LOG = new Logger2(ZenModeController.class, FeatureKey.FLIP_TO_DND.tag);
}
