/*
 * Gives the optimized charging statistics a logger, filed under ValbeVexInstrumentation with the
 * custom battery mode's tag.
 */
package instrumentation;

import app.device.Logger2;
import app.features.FeatureKey;
import app.charging.ValbeVexInstrumentation;

public abstract class InstrumentationLog {
    /**
     * Logs for the optimized charging statistics.
     */
    public static final Logger2 logger = new Logger2(ValbeVexInstrumentation.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
