/*
 * Holds one static Logger2, created when the class first loads, bound to ValbeVexService's class
 * and the SMART_BATTERY_CUSTOM_MODE feature tag.
 */
package core.hibernation;

import app.device.Logger2;
import app.features.FeatureKey;
import com.motorola.actions.features.valbevex.ValbeVexService;

public abstract class ServiceLifecycleLogger {
    /**
     * Logs the lifecycle of ValbeVexService.
     */
    public static final Logger2 log = new Logger2(ValbeVexService.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
