/*
 * Holds one shared Logger2 bound to the overcharge protection activity class and the smart battery
 * custom mode feature config.
 */
package app.jalvibex;

import app.device.Logger2;
import app.features.FeatureKey;

import com.motorola.actions.ui.androidsettings.battery.overchargeprotection.ValbeVexOverchargeProtectionActivity;

public abstract class ValbeVexConfigHolder {
  public static final Logger2 config = new Logger2(ValbeVexOverchargeProtectionActivity.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.config);
}
