/*
 * Holds the FlipToMuteSensorListener logger under FLIP_TO_DND and a one-second span in
 * milliseconds.
 */
package app.feature.state;

import app.device.Logger2;

import app.features.FeatureKey;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutKeys {
	public static final Logger2 LOG = new Logger2(FlipToMuteSensorListener.class, FeatureKey.FLIP_TO_DND.tag);
	/**
	 * Evaluates to 1000.
	 */
	public static final long oneSecondMillis = TimeUnit.SECONDS.toMillis(1L);
}
