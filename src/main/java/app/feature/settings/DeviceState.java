package app.feature.settings;

import android.provider.Settings;

import app.actions.support.AppContextHelper;
import app.device.DeviceProperties;
import app.device.Logger2;

/** State of the device that the attentive display checks: the system's screen attention setting. */
public final class DeviceState {
    public static final Logger2 log = new Logger2(DeviceState.class, "AD");

    private DeviceState() {
    }

    /** The system's screen attention (adaptive_sleep) is on. */
    public static boolean isServiceActive() {
        return Settings.Secure.getInt(AppContextHelper.getActionsApplication().getContentResolver(),
            "adaptive_sleep", 0) == 1;
    }

    public static boolean isTalriZaOn() {
        return isServiceActive();
    }

    public static boolean isDeviceRestricted() {
        return DeviceProperties.isRestrictedDevice();
    }
}
