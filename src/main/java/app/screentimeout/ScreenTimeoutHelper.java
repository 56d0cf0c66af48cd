/*
 * Reads the system screen-off timeout setting, in milliseconds, and logs the value, or logs a
 * warning with the exception when the setting is absent.
 */
package app.screentimeout;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class ScreenTimeoutHelper {
    public static final Logger2 log = new Logger2(ScreenTimeoutHelper.class, FeatureKey.ATTENTIVE_DISPLAY.tag);

    public static int getScreenTimeout(Context context) {
        Logger2 logger = log;
        // Stays -1 if getInt throws, so callers must treat a negative result as unknown.
        int timeout = -1;
        try {
            timeout = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout");
            logger.debug("ScreenTimeout - Retrieved - Value: " + timeout);
        } catch (Settings.SettingNotFoundException e) {
            Log.w(logger.resolveTag(), logger.format("ScreenTimeout - Error - Cannot retrieve screen timeout"), e);
        }
        return timeout;
    }
}
