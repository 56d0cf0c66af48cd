/*
 * Shared logger that reports as GestureSettingObserver under the quick capture feature tag.
 */
package app.log.settings;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class FlipLogger {
    public static final Logger2 logger = new Logger2(GestureSettingObserver.class, FeatureKey.QUICK_CAPTURE.tag);
}
