/*
 * Shared logger that reports as PackageRemovalReceiver under the quick capture feature tag.
 */
package app.log.settings;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class SilenceTriggerLogger {

    public static final Logger2 logger = new Logger2(PackageRemovalReceiver.class, FeatureKey.QUICK_CAPTURE.tag);
}
