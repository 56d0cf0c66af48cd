/*
 * Foreground condition that is true only while the single package in the code is the top package.
 * Each check logs the result at debug level.
 */
package app.foreground;

import logging.LogFormatter;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class KuwoMusicState extends AppStateBase {
    public final Logger2 logger = new Logger2(KuwoMusicState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "KuwoMusicState";
    }

    @Override
    public final boolean isStateAcceptable() {
        // Nothing is cached here: each call asks DeviceUtils again for the current top package.
        boolean inForeground = DeviceUtils.isTopPackage("cn.kuwo.player");
        this.logger.debug(LogFormatter.concat("KuwoMusic- State - Checking if Kuwo is in foreground: ", inForeground));
        return inForeground;
    }
}
