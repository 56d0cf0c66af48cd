/*
 * Shared logger that reports as QuickCaptureFeatureManager, tagged with the quick capture
 * feature's tag.
 */
package app.log.settings;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class VibrationLogger {

    public static final Logger2 logger =
            new Logger2(QuickCaptureFeatureManager.class, FeatureKey.QUICK_CAPTURE.tag);
}
