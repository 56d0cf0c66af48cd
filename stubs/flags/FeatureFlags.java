package flags;

/**
 * Stand-in for the vendor build's feature flags that the battery screens read. Each flag is off
 * unless the device (or a test) turns it on.
 */
public final class FeatureFlags {
    public static boolean multiBatteryProtectionSettings = false;
    public static boolean adaptiveChargingDeviceSupported = false;
    public static boolean overchargeDeviceSupported = false;

    private FeatureFlags() {
    }

    public static boolean getMultibatteryprotectionsettings() {
        return multiBatteryProtectionSettings;
    }

    public static boolean isAdaptiveChargingDeviceSupported() {
        return adaptiveChargingDeviceSupported;
    }

    public static boolean isOverchargeDeviceSupported() {
        return overchargeDeviceSupported;
    }
}
