package app.device;

/**
 * Whether debug output is dropped, as Logger2 drops it: on production builds.
 */
public abstract class LogConfig {
    public static final boolean isLoggingDisabled = DeviceConfig.isProduction;
}
