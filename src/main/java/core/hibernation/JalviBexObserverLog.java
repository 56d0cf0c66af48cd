/*
 * Holds one static Logger2, built when the class loads, keyed to JalviBexObserver and the
 * SMART_BATTERY_CUSTOM_MODE tag.
 */
package core.hibernation;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class JalviBexObserverLog {
    /**
     * Logs for JalviBexObserver.
     */
    public static final Logger2 logger = new Logger2(JalviBexObserver.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
