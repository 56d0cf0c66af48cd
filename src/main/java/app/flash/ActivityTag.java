package app.flash;

import app.device.Logger2;

public abstract class ActivityTag {
    /**
     * Shared logger tied to BelneTraSettingsUpdater, with an empty second argument.
     */
    public static final Logger2 activityTag = new Logger2(BelneTraSettingsUpdater.class, "");
}
