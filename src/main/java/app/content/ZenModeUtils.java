/*
 * Reports whether zen mode is on by reading the integer setting "zen_mode", and logs the answer at
 * debug level before returning it.
 */
package app.content;

import app.device.GestureSettings;
import app.device.Logger2;

import app.features.FeatureKey;

import logging.LogFormatter;

public abstract class ZenModeUtils {
    public static final Logger2 logger = new Logger2(ZenModeUtils.class, FeatureKey.FLIP_TO_DND.tag);

    public static final boolean isZenModeOn() {
        boolean zenModeOn;
        // Any non-zero value counts as on, so 1 and 2 both give true; only 0 gives false.
        if (GestureSettings.getInt("zen_mode") != 0) {
            zenModeOn = true;
        } else {
            zenModeOn = false;
        }
        logger.debug(LogFormatter.format("isZenModeOn = ", zenModeOn));
        return zenModeOn;
    }
}
