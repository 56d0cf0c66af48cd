/*
 * Shared quick-screenshot logger, tagged with the StowedScreenshotController class.
 */
package app.telvolio;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class LorleLinLog {
    public static final Logger2 LOG = new Logger2(StowedScreenshotController.class, FeatureKey.QUICK_SCREENSHOT.tagName);
}
