/*
 * Answers device questions from Android build values and system properties: API-level thresholds,
 * product-name prefixes, hardware name, brand, region, and production and debug flags. Only the
 * static fields are computed once; the methods cache nothing, so combined checks repeat property
 * reads and some repeat debug logs. Many public methods are aliases that forward to one of a few
 * base checks, such as the product-name prefix test or the boolean property readers.
 */
package app.device;

import android.os.Build;
import android.text.TextUtils;

import app.valvitia.SharedHelpers;
import logging.LogFormatter;
import app.searchindex.SystemPropertiesReader;

import java.util.Locale;

public abstract class DeviceProperties {
    public static final boolean isAndroid15;
    public static final boolean isAndroid16;

    public static final Logger2 logger = new Logger2(DeviceProperties.class, "");

    static {
        int sdk = Build.VERSION.SDK_INT;

        // Both thresholds use >=, so each flag stays true on later API levels; on level 36 both
        // are true.
        isAndroid15 = sdk >= 35;
        isAndroid16 = sdk >= 36;
    }

    /**
     * The product name is lowercased in the US locale but the prefix is not, so callers must pass
     * lowercase prefixes; a missing property gives false. Example: "Racer_EU" becomes "racer_eu"
     * and matches "racer".
     */
    public static boolean isProductNamePrefixed(String prefix) {
        String productName = SystemPropertiesReader.getSystemProperty("ro.product.name");

        if(productName != null) {
            productName = productName.toLowerCase(Locale.US);
        }

        return productName != null && productName.startsWith(prefix);
    }

    /**
     * A missing property becomes an empty string rather than null, so callers can use the result
     * directly; the value is lowercased in the same way as product names.
     */
    public static String getHardwareName() {
        String hardware = SystemPropertiesReader.getSystemProperty("ro.hardware");

        if(hardware != null) {
            hardware = hardware.toLowerCase(Locale.US);
        } else {
            hardware = "";
        }

        String str = SharedHelpers.buildString("Chipset name = ", hardware);

        logger.debug(str);

        return hardware;
    }

    /**
     * True when the product name starts with any of eighteen fixed prefixes. The chain stops at
     * the first match, but a device that matches none reads the property eighteen times.
     */
    public static boolean isSpecialChipset() {
        return
                isProductNamePrefixed("racer") ||
                        isProductNamePrefixed("burton") ||
                        isProductNamePrefixed("oneli") ||
                        isProductNamePrefixed("eqs") ||
                        isProductNamePrefixed("rtwo") ||
                        isProductNamePrefixed("zeekr") ||
                        isProductNamePrefixed("ctwo") ||
                        isProductNamePrefixed("leap") ||
                        isProductNamePrefixed("scout") ||
                        isProductNamePrefixed("mona") ||
                        isProductNamePrefixed("monai") ||
                        isProductNamePrefixed("oulu") ||
                        isProductNamePrefixed("cybert") ||
                        isProductNamePrefixed("arcfox") ||
                        isProductNamePrefixed("roadster") ||
                        isProductNamePrefixed("vantage") ||
                        isProductNamePrefixed("marvel") ||
                        isProductNamePrefixed("lamy");
    }

    /**
     * Reads the flag with false passed as the reader's default, and logs the result at debug level
     * on every call.
     */
    public static boolean isFcntDevice() {
        boolean result = SystemPropertiesReader.getSystemBoolean(
                "ro.product.is_fcnt",
                false
        );

        String str = LogFormatter.appendBoolean(
                "FCNT system property ro.product.is_fcnt = ",
                result
        );

        logger.debug(str);

        return result;
    }

    public static boolean isMidRamDevice() {
        boolean result = SystemPropertiesReader.getSystemBoolean(
                "ro.config.moto_mid_ram",
                false
        );

        String str = LogFormatter.appendBoolean(
                "Memory system property key ro.config.moto_mid_ram =",
                result
        );

        logger.debug(str);

        return result;
    }

    /**
     * Exact, case-sensitive comparison with a fixed brand string; a null property gives false
     * because equals is called on the literal.
     */
    public static boolean isLenovoBrand() {
        String brand = SystemPropertiesReader.getSystemProperty("ro.product.brand");
        return "Lenovo".equals(brand);
    }

    /**
     * Matches only the lowercase value "prc"; any other casing does not count.
     */
    public static boolean isPrcRegion() {
        String region = SystemPropertiesReader.getSystemProperty("ro.lenovo.region");
        return "prc".equals(region);
    }

    /**
     * Case-insensitive prefix test, so "true", "TRUE" and "True1" all count, while null or "false"
     * do not. DeviceConfig calls this only when the property is non-empty.
     */
    public static boolean isProductionBuild() {
        String isProduction = SystemPropertiesReader.getSystemProperty("ro.product.is_production");
        return (isProduction != null) && isProduction.toLowerCase(Locale.US).startsWith("true");
    }

    /**
     * A device counts only when the version property is non-empty and the product name does not
     * start with "smith". The debug line records the property check, not the final answer.
     */
    public static boolean isZuiDevice() {
        boolean exists = !TextUtils.isEmpty(
                SystemPropertiesReader
                        .getSystemProperty("ro.com.zui.version")
        );

        String str = LogFormatter.appendBoolean("isZuiDevice: ", exists);
        logger.debug(str);

        if (!exists) {
            return false;
        } else {
            return !isProductNamePrefixed("smith");
        }
    }

    public static boolean isNotBurtonOrRacer() {
        return !isProductNamePrefixed("burton") &&
                !isProductNamePrefixed("racer");
    }

    // battery: builds from Android V on, where the persistent mode is reset once.
    public static final boolean canUseSecurePlugIns = android.os.Build.VERSION.SDK_INT >= 35;

    // core: the alternate brand's variant of texts and pictures (a Lenovo-branded product).
    public static boolean isAlternateBrand() {
        return isLenovoBrand();
    }

    /**
     * isAlternateVariant and useAlternateConflictText both end in isLenovoBrand, so they return
     * its answer.
     */
    public static boolean isAlternateVariant() {
        return isAlternateBrand();
    }

    public static boolean useAlternateConflictText() {
        return isAlternateBrand();
    }

    // screens: the detail screen attaches its animation's debug click on user builds.
    public static boolean isUserBuild() {
        return "user".equals(Build.TYPE);
    }

    // core: the device lists of the features (which devices a feature leaves out, which get the
    // variant texts), read from the properties above.
    public static boolean isExcludedBrand() {
        return isFcntDevice();
    }

    public static boolean isExcludedVariant() {
        return isZuiDevice();
    }

    public static boolean isExcludedDevice() {
        // Reads and logs both properties; isZuiDevice runs only when isFcntDevice is false.
        return isFcntDevice() || isZuiDevice();
    }

    public static boolean isVariantDevice() {
        return isLenovoBrand();
    }

    public static boolean isVariantBuild() {
        return isPrcRegion();
    }

    public static boolean isRestrictedBrand() {
        return isFcntDevice();
    }

    public static boolean isRestrictedDevice() {
        return isFcntDevice() || isZuiDevice();
    }

    public static boolean isLimitedDevice() {
        return isMidRamDevice();
    }

    public static boolean isAlwaysSupportedDevice() {
        return isSpecialChipset();
    }

    public static boolean isSecondaryBrand() {
        return isLenovoBrand();
    }

    public static boolean isOemBrandDevice() {
        return isFcntDevice();
    }

    public static boolean isPartnerDevice() {
        return isPrcRegion();
    }

    public static boolean isDevice(String name) {
        // The lowercase rule of isProductNamePrefixed applies here, so isDevice("Racer") never
        // matches.
        return isProductNamePrefixed(name);
    }

    /** The persistent charge-limit timeout runs in seconds on the fast-timeout chipsets. */
    public static boolean isFastPersistentTimeout() {
        return isSpecialChipset();
    }

    /** Off on user builds; on when debug.actions.debugmenu is set, as a Java or a system property. */
    public static boolean isDebugMenuEnabled() {
        // The Java property must equal "enabled" exactly, while the system property goes through
        // the boolean reader. Either one turns the menu on, but only outside user builds.
        return !util.BuildInfo.isUserBuild()
                && ("enabled".equals(System.getProperty("debug.actions.debugmenu"))
                || SystemPropertiesReader.getSystemBoolean("debug.actions.debugmenu", false));
    }
}
