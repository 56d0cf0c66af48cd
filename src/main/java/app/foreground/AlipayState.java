/*
 * Foreground condition that is acceptable only while the hard-coded package is the top package. It
 * logs each check under the FLASH_ON_CHOP feature tag.
 */
package app.foreground;

import logging.LogFormatter;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class AlipayState extends AppStateBase {
    public final Logger2 logger = new Logger2(AlipayState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "AlipayState";
    }

    @Override
    public final boolean isStateAcceptable() {
        // Checked again on every call with nothing cached, so the result tracks whichever task is
        // currently on top.
        boolean inForeground = DeviceUtils.isTopPackage("com.eg.android.AlipayGphone");
        this.logger.debug(LogFormatter.concat("AlipayState - Checking if Alipay is in foreground: ", inForeground));
        return inForeground;
    }
}
