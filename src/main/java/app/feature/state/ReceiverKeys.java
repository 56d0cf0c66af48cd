/*
 * Holds one shared logger for PolicyAccessReceiver under the FLIP_TO_DND tag.
 */
package app.feature.state;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class ReceiverKeys {
	public static final Logger2 LOG = new Logger2(PolicyAccessReceiver.class, FeatureKey.FLIP_TO_DND.tag);
}
