package app.actions.support;

import app.device.Logger2;

/** Log of the features' start on unlock. */
public final class FeatureLaunchLog {
    public static final Logger2 log = new Logger2(FeatureLaunchLog.class, "");

    private FeatureLaunchLog() {
    }
}
