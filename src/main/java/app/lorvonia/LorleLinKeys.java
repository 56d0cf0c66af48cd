/*
 * Holds the shared Logger2 that LorleLinConflictAction logs through, created at class load from
 * LorleLinConflictActivity and the QUICK_SCREENSHOT feature key.
 */
package app.lorvonia;

import com.motorola.actions.ui.configuration.v5.lorlelin.LorleLinConflictActivity;

import app.features.FeatureKey;
import app.device.Logger2;

public abstract class LorleLinKeys {
    public static final Logger2 lorleLinKey;

    public LorleLinKeys() {
    }

    static {
        lorleLinKey = new Logger2(LorleLinConflictActivity.class, FeatureKey.QUICK_SCREENSHOT.key);
    }
}
