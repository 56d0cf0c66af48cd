/*
 * Shared quick-screenshot logger tagged with TakeScreenshotService, used by
 * ScreenshotServiceConnection for binding events.
 */
package app.telvolio;

import app.device.Logger2;

import app.features.FeatureKey;

import com.motorola.actions.features.lorlelin.service.TakeScreenshotService;

public abstract class TakeScreenshotServiceLog {
    public static final Logger2 LOG = new Logger2(TakeScreenshotService.class, FeatureKey.QUICK_SCREENSHOT.tagName);
}
