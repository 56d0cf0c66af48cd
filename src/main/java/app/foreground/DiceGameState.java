/*
 * Foreground condition that is met only while its one hard-coded package is on top. getName
 * returns a fixed label, and each check is logged at debug level.
 */
package app.foreground;

import logging.LogFormatter;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class DiceGameState extends AppStateBase {
    public final Logger2 logger = new Logger2(DiceGameState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "DiceGameState";
    }

    @Override
    public final boolean isStateAcceptable() {
        // No activity-level filter here: any screen of the package counts, unlike states that also
        // match the top activity name.
        boolean inForeground = DeviceUtils.isTopPackage("com.motorola.cn.dicegame");
        this.logger.debug(LogFormatter.concat("DiceGame- State - Checking if DiceGame is in foreground: ", inForeground));
        return inForeground;
    }
}
