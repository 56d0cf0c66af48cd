package app.device;

/**
 * Whether the companion app (com.motorola.moto, the other package whose enabling and disabling the
 * package receiver follows) is installed and enabled.
 */
public abstract class ApkUtils {
    public static final String MOTO_APP_PACKAGE = "com.motorola.moto";

    public static boolean isActionsMotoAppEnabled() {
        return PackageUtils.isAppEnabled(MOTO_APP_PACKAGE);
    }
}
