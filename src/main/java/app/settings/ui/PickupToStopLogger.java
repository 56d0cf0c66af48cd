/*
 * Shared logger that reports as FlipToMuteLogger under the pickup-to-stop-ringing feature tag.
 */
package app.settings.ui;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class PickupToStopLogger {

    public static final Logger2 logger = new Logger2(FlipToMuteLogger.class, FeatureKey.PICKUP_TO_STOP_RINGING.tag);
}
