/*
 * Holds a static logger and tag for the flash-on-chop listeners, both keyed to CameraState.
 */
package app.actions.listeners;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class BelneTraLog {

    public static final Logger2 logger = new Logger2(CameraState.class, FeatureKey.FLASH_ON_CHOP.tag);

    public static final String TAG = CameraState.class.getSimpleName();
}
