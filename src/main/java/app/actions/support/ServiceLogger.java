package app.actions.support;

import app.device.Logger2;

public abstract class ServiceLogger {
    /**
     * Keyed to FeatureStateNotifier rather than to ServiceLogger itself.
     */
    public static final Logger2 log = new Logger2(FeatureStateNotifier.class, "");
}
