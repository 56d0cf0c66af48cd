package app.jalvibex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class CustomModeConfigHolder {
  /**
   * Uses the same feature key as ValbeVexConfigHolder but is bound to the settings fragment
   * class.
   */
  public static final Logger2 config = new Logger2(OverchargeSettingsFragment.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.config);
}
