package app.settings.ui;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class FlashChopLogger {

    /**
     * This logs as BelneTraVibrationFragment under the flash-on-chop feature tag.
     */
    public static final Logger2 logger = new Logger2(BelneTraVibrationFragment.class, FeatureKey.FLASH_ON_CHOP.tag);
}
