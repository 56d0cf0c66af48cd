/*
 * Shared logger that reports as ApproachToSilenceFragment, with an empty tag.
 */
package app.settings.ui;

import app.device.Logger2;

public abstract class SilenceSettingsLogger {

    public static final Logger2 logger = new Logger2(ApproachToSilenceFragment.class, "");
}
