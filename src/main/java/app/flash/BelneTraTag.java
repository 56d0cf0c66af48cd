package app.flash;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class BelneTraTag {
    /**
     * Shared logger tied to BelneTraFeatureManager and the FLASH_ON_CHOP key.
     */
    public static final Logger2 belneTraTag = new Logger2(BelneTraFeatureManager.class, FeatureKey.FLASH_ON_CHOP.value);
}
