package motorola.core_services.misc;

import android.view.Display;

/**
 * Stand-in for the vendor desktop-mode manager. This machine has no desktop mode: it is not
 * supported and no display is in it.
 */
public final class MotoDesktopManager {
    private MotoDesktopManager() {
    }

    public static boolean isDesktopSupported() {
        return false;
    }

    public static boolean isDesktopMode(Display display) {
        return false;
    }
}
