/*
 * Foreground condition requiring its one hard-coded package on top. getName gives a fixed label,
 * and each result is logged under FLASH_ON_CHOP.
 */
package app.foreground;

import logging.LogFormatter;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class ShopeeState extends AppStateBase {
    public final Logger2 logger = new Logger2(ShopeeState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "ShopeeState";
    }

    @Override
    public final boolean isStateAcceptable() {
        // An exact package id is compared, so other builds of the app that use a different package
        // id are not matched.
        boolean inForeground = DeviceUtils.isTopPackage("com.shopee.br");
        this.logger.debug(LogFormatter.concat("Shopee- State - Checking if Shopee is in foreground: ", inForeground));
        return inForeground;
    }
}
