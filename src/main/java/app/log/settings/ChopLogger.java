/*
 * Shared logger that reports as QuickCaptureUtils under the quick capture feature tag.
 */
package app.log.settings;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class ChopLogger {
    public static final Logger2 logger = new Logger2(QuickCaptureUtils.class, FeatureKey.QUICK_CAPTURE.tag);
}
