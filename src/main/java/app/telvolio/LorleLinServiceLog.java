package app.telvolio;

import app.device.Logger2;

import app.features.FeatureKey;

import com.motorola.actions.features.lorlelin.service.LorleLinService;

public abstract class LorleLinServiceLog {
    /**
     * Shared logger with the quick screenshot feature tag, named after LorleLinService.
     */
    public static final Logger2 LOG = new Logger2(LorleLinService.class, FeatureKey.QUICK_SCREENSHOT.tagName);
}
