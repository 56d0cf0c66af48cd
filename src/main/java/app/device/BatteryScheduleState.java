package app.device;

import android.provider.Settings;

import app.actions.support.AppContextHelper;

/**
 * Whether the device runs in retail demo mode (the global device_demo_mode setting), in which the
 * feature discovery experiences stay off.
 */
public abstract class BatteryScheduleState {
    public static final String DEVICE_DEMO_MODE = "device_demo_mode";

    public static boolean isDemoModeEnabled() {
        return Settings.Global.getInt(AppContextHelper.getAppContext().getContentResolver(), DEVICE_DEMO_MODE, 0) != 0;
    }
}
