/*
 * Holds one shared logger for the battery configuration provider, named after
 * ValbeVexConfigProvider and tagged with the smart battery custom mode feature.
 */
package batteryconfig;

import app.device.Logger2;
import app.features.FeatureKey;
import com.motorola.actions.features.valbevex.provider.ValbeVexConfigProvider;

public abstract class ConfigProviderLogger {
    /**
     * Logs for ValbeVexConfigProvider.
     */
    public static final Logger2 logger = new Logger2(ValbeVexConfigProvider.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
