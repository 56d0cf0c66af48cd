/*
 * Wraps android.util.Log with a per-class tag and an optional message prefix. The tag is "MA."
 * plus the class's simple name, cut to 50 characters. On production builds, as
 * DeviceConfig.isProduction decides, debug output is dropped and each remaining level logs under
 * one fixed shared tag instead of the class tag.
 */
package app.device;

import android.util.Log;

import androidx.annotation.NonNull;

public final class Logger2 {

    public final String tag;
    public final String prefix;

    public Logger2(@NonNull Class clazz) {
        this(clazz, "");
    }

    public Logger2(@NonNull Class clazz, @NonNull String prefix) {
        // Get the simple class name
        String tagName = "MA." + clazz.getSimpleName();

        if (tagName.length() > 50) {
            tagName = tagName.substring(0, 50);
        }
        this.tag = tagName;

        if (prefix.isEmpty()) {
            this.prefix = "";
        } else {
            this.prefix = prefix;
        }
    }

    public final void debug(@NonNull String message) {
        // warn and error still log on production builds; only debug is silenced.
        if (DeviceConfig.isProduction) return;

        Log.d(resolveTag(), format(message));
    }

    public final void warn(@NonNull String message) {
        Log.w(resolveTag(), format(message));
    }

    public final void error(@NonNull String message) {
        Log.e(resolveTag(), format(message));
    }

    public final void errorWithThrowable(@NonNull String message, Throwable t) {
        Log.e(resolveTag(), format(message), t);
    }

    @NonNull
    public final String resolveTag() {
        if (DeviceConfig.isProduction) {
            return "MotoActions";
        } else {
            return this.tag;
        }
    }

    @NonNull
    public final String format(@NonNull String message) {
        if (!prefix.isEmpty()) {
            // Example: prefix "Gesture" and message "start" give "Gesture - start"; an empty
            // prefix leaves the message unchanged.
            return prefix + " - " + message;
        } else {
            return message;
        }
    }

    // silence area: callers write d(...) for debug(...).
    public final void d(@NonNull String message) {
        debug(message);
    }

    // Tap tap and media control: plain messages logged through log(...), at debug level.
    public final void log(@NonNull String message) {
        debug(message);
    }
}
