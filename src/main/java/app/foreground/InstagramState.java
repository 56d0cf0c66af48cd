/*
 * Foreground condition that passes only while its package is on top. Each check is logged with the
 * result under the FLASH_ON_CHOP feature tag.
 */
package app.foreground;

import logging.LogFormatter;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class InstagramState extends AppStateBase {
    public final Logger2 logger = new Logger2(InstagramState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "InstagramState";
    }

    @Override
    public final boolean isStateAcceptable() {
        // Only the package is compared, so login or other inner screens of the same app still
        // count as acceptable.
        boolean inForeground = DeviceUtils.isTopPackage("com.instagram.android");
        this.logger.debug(LogFormatter.concat("InstagramState - Checking if Instagram is in valid foreground state: ", inForeground));
        return inForeground;
    }
}
