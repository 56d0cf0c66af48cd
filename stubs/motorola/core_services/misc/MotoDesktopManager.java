package motorola.core_services.misc;

import android.view.Display;

/**
 * Stand-in for the vendor's desktop-mode manager (a phone driving an external screen as a
 * desktop), part of the device's framework and not on these machines. A display counts as in
 * desktop mode when it is not the phone's own built-in display; this host offers no desktop mode.
 */
public final class MotoDesktopManager {
    private MotoDesktopManager() {
    }

    public static boolean isDesktopSupported() {
        return false;
    }

    public static boolean isDesktopMode(Display display) {
        return isDesktopSupported() && display != null && display.getDisplayId() != Display.DEFAULT_DISPLAY;
    }
}
