package motorola.core_services.window;

import android.view.WindowManager;

/**
 * Stand-in for the vendor's window manager extension (part of the device's framework): the window
 * type of trusted app overlays, which on this machine is Android's application overlay type.
 */
public final class MotoWindowManager {
    private MotoWindowManager() {
    }

    public static final class LayoutParams {
        private LayoutParams() {
        }

        public static int getConstantInt_TYPE_MOTO_TRUSTED_APPS_OVERLAY() {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
    }
}
