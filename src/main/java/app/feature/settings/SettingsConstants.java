/*
 * Shared logger tagged with BaseSettingsFragment's class, and the one-second delay (1000 ms) after
 * which the version tap count resets.
 */
package app.feature.settings;

import app.device.Logger2;

import java.util.concurrent.TimeUnit;

public abstract class SettingsConstants {
  public static final Logger2 log =
    new Logger2(BaseSettingsFragment.class, "");
  public static final long debounceMillis = TimeUnit.SECONDS.toMillis(1L);
}
