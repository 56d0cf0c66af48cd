package app.feature.settings;

import app.device.Logger2;
import app.ui.settings.BelneTraFragment;

/**
 * Shared logger, tagged with FocSettingsFragment's class rather than this holder's.
 */
public abstract class ActivityLogHolder {
    public static final Logger2 LOG = new Logger2(BelneTraFragment.class, "");
}
