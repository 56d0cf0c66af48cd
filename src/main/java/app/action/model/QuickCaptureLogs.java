/*
 * Supplies one shared quick capture logger, tagged with the action service class and the quick
 * capture feature key.
 */
package app.action.model;

import app.features.FeatureKey;
import app.device.Logger2;

import com.motorola.actions.features.quickcapture.tianxi.TianxiAppActionService;

public abstract class QuickCaptureLogs {
    public static final Logger2 logger = new Logger2(TianxiAppActionService.class, FeatureKey.QUICK_CAPTURE.value);

}
