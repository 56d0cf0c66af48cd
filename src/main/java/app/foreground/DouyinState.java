/*
 * Foreground condition that holds only while the named package is the top package. Each evaluation
 * logs the boolean under the FLASH_ON_CHOP tag.
 */
package app.foreground;

import logging.LogFormatter;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class DouyinState extends AppStateBase {
    public final Logger2 logger = new Logger2(DouyinState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "DouyinState";
    }

    @Override
    public final boolean isStateAcceptable() {
        // Evaluated fresh on each call, so a switch to another app makes the next check return
        // false.
        boolean inForeground = DeviceUtils.isTopPackage("com.ss.android.ugc.aweme");
        this.logger.debug(LogFormatter.concat("Douyin- State - Checking if Douyin is in foreground: ", inForeground));
        return inForeground;
    }
}
