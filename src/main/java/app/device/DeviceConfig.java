package app.device;

import android.os.Build;
import android.text.TextUtils;

import app.searchindex.SystemPropertiesReader;

public abstract class DeviceConfig {
    /**
     * Logger2 reads this flag to drop debug output and switch to a shared tag.
     */
    public static final boolean isProduction;

    public static final int titleRes;
    public static final int summaryRes;
    public static final int altTitleRes;
    public static final int altSummaryRes;
    public static final int fallbackRes;
    public static final int res7;
    public static final int res8;
    public static final int res9;
    public static final int res10;
    public static final int res11;
    public static final int res12;
    public static final int altRes;
    public static final int res14;
    public static final int res15;
    public static final int res16;
    public static final int res17;


    static {
        // Production build detection
        boolean isProductionBuild;

        // Runs once at class load; later property changes are not seen.
        String propValue = SystemPropertiesReader.getSystemProperty("ro.product.is_production");

        // A set ro.product.is_production decides on its own. Otherwise only a user build without
        // intcfg or bldfcfg tags counts as production.
        if (!TextUtils.isEmpty(propValue)) {
            isProductionBuild = DeviceProperties.isProductionBuild();
        } else {
            if ("user".equals(Build.TYPE)) {

                String tags = Build.TAGS;

                if (tags.contains("intcfg") || tags.contains("bldfcfg")) {
                    isProductionBuild = false;
                } else {
                    isProductionBuild = true;
                }
            } else {
                isProductionBuild = false;
            }
        }

        isProduction = isProductionBuild;

        // Resource ID selection
        titleRes = CliStateHelper.isLidPresent() ? 2131886128 : 2131886127;
        // Like titleRes, the lid ID is chosen only when CliStateHelper reports a lid, checked once
        // at class load.
        summaryRes = CliStateHelper.isLidPresent() ? 2131886129 : 2131886127;

        // Without a lid, both fall back to the same ID as fallbackRes.
        altTitleRes = CliStateHelper.isLidPresent() ? 2131886156 : 2131886152;
        altSummaryRes = CliStateHelper.isLidPresent() ? 2131886157 : 2131886152;

        fallbackRes = 2131886152;

        res7 = 2131886155;
        res8 = 2131886153;
        res9 = 2131886150;
        res10 = 2131886085;
        res11 = 2131886133;
        res12 = 2131886164;
        altRes = CliStateHelper.isLidPresent() ? 2131886143 : 2131886142;
        res14 = 2131886136;
        res15 = 2131886087;
        res16 = 2131886170;
        res17 = 2131886182;

    }

    // camera: the quick capture animations of the camera styles (full, square, auto) and the
    // tutorial's first one.
    public static final int fullCameraAnimation = res7;
    public static final int squareCameraAnimation = res8;
    public static final int autoCameraAnimation = res9;
    public static final int defaultAnimation = fallbackRes;
    // camera: the animation of the older quick capture screen-off tutorial.
    public static final int layoutRes = com.motorola.actions.R.raw.animation_close_screen_flip_c;
    // taptap-media: the tap-tap icon on its settings page.
    public static final int tapTapIconResId = com.motorola.actions.R.drawable.ic_settings_tap_tap;
    // silence: the animation of the lift-to-silence tutorial's result page (its tutorial item's).
    public static final int animationRes = com.motorola.actions.R.raw.lts_tutorial_animation;
    // taptap-media: the media-control icon on its settings page.
    public static final int mediaControlIconRes = com.motorola.actions.R.drawable.ic_settings_media_control;

    // screens: the icon of the quick-capture setting page.
    // screens: the icon of the quick-capture setting page (the media-control one is above).
    public static final int quickCaptureIconRes = com.motorola.actions.R.drawable.ic_settings_quick_capture;

    // jv: the production flag under the name the settings version-tap listener reads (its sibling
    // DebugMenuClickListener reads isProduction at the same step).
    public static final boolean debugMenuUnlocked = isProduction;
}
