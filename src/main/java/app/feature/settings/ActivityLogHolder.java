package app.feature.settings;

import app.device.Logger2;
import app.ui.settings.BelneTraFragment;

/**
 * Shared logger, tagged with the flash-on-chop settings fragment's class rather than this holder's.
 */
public abstract class ActivityLogHolder {
    public static final Logger2 LOG = new Logger2(BelneTraFragment.class, "");
}
