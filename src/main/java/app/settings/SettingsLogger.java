package app.settings;

import app.device.Logger2;

public abstract class SettingsLogger {
    /**
     * Shared by the settings wrappers and built with MotoGlobalSettings as its class, not this
     * one.
     */
    public static final Logger2 LOG = new Logger2(MotoGlobalSettings.class, "");

    // core: the same logger under the name Kotlin callers read.
    public static final Logger2 logger = LOG;
}
