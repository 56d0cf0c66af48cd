package app.device;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import java.util.Optional;

import app.actions.support.AppContextHelper;

/**
 * Reads and writes the Android settings that the gestures depend on: Global for the device-wide
 * states (zen_mode, device_provisioned), Secure for the per-user ones (camera_gesture_disabled,
 * user_setup_complete, the quick screenshot keys). Messages go to logger.
 */
public abstract class GestureSettings {
    public static final Logger2 logger = new Logger2(GestureSettings.class, "");

    private static ContentResolver resolver() {
        return AppContextHelper.getAppContext().getContentResolver();
    }

    /**
     * A Global setting; 0 when absent.
     */
    public static int getInt(String name) {
        int value = Settings.Global.getInt(resolver(), name, 0);
        logger.debug("getGlobalInt " + name + " = " + value);
        return value;
    }

    /**
     * A Global setting; 0 when absent.
     */
    public static int getSettingInt(String name) {
        return getInt(name);
    }

    /**
     * The Secure setting's URI; empty when the lookup gives null or is denied.
     */
    public static Optional<Uri> getSettingUri(String name) {
        Optional<Uri> uri = Optional.empty();
        try {
            Uri uriFor = Settings.Secure.getUriFor(name);
            if (uriFor != null) {
                uri = Optional.of(uriFor);
            } else {
                logger.error("Settings received is null");
            }
        } catch (SecurityException e) {
            logger.errorWithThrowable("SecurityException", e);
        }
        return uri;
    }

    /**
     * Writes a Secure int setting.
     */
    public static boolean putValue(int value, String name) {
        logger.debug("putSecureInt " + name + " = " + value);
        return Settings.Secure.putInt(resolver(), name, value);
    }

    /**
     * The quick screenshot's blocked apps, comma separated, in the Secure table.
     */
    public static boolean setBlockedApps(String apps) {
        logger.debug("setBlockedApps: apps = " + apps);
        return Settings.Secure.putString(resolver(), "actions_quick_screenshot_blocked_apps", apps);
    }

    /**
     * The gesture flags that the system side reads.
     */
    public static final class GestureFacade {
        private GestureFacade() {
        }

        public static boolean setInt(int value, String name) {
            return putValue(value, name);
        }
    }

    // core: the Global setting when it was written, for the callers that tell unset from 0 (joined
    // here from the Kotlin copy of this class).
    public static Optional<Integer> findInt(String name) {
        try {
            return Optional.of(Settings.Global.getInt(resolver(), name));
        } catch (Settings.SettingNotFoundException e) {
            logger.debug("Setting not found: " + name);
            return Optional.empty();
        }
    }
}
