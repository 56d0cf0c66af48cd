/*
 * Holds a shared logger tagged with SplitScreenSettingsFragment's class.
 */
package app.feature.settings;

import app.device.Logger2;

public abstract class SettingsFragmentLog {
  public static final Logger2 log =
          new Logger2(SplitScreenSettingsFragment.class, "");
}
