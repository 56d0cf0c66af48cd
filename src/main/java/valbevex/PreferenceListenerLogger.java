package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class PreferenceListenerLogger {
    /**
     * Logs for the preference listener of the controller.
     */
    public static final Logger2 logger = new Logger2(ValbeVexPreferenceListener.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
