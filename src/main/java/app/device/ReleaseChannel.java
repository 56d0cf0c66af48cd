package app.device;

/**
 * The release a build is made for. A restricted release is the PRC-region build.
 */
public abstract class ReleaseChannel {
    public static boolean isRestrictedRelease() {
        return DeviceProperties.isPrcRegion();
    }
}
