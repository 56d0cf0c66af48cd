/*
 * Reports whether initial device setup is done, and holds a settings observer that
 * CallbackConsumer mode 0 registers for a given URI. The observer's handler runs on the main
 * looper, and onChange is a public slot for a Runnable.
 */
package app.device;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.actions.support.AppContextHelper;
import app.compose.view.SettingsContentObserver;

public final class SetupStateTracker {

    public Runnable onChange;

    public final SettingsContentObserver observer = new SettingsContentObserver(this, new Handler(Looper.getMainLooper()), 3);

    static {
        String tag = "MA.".concat(SetupStateTracker.class.getSimpleName());
        if (tag.length() > 50) {
            tag.substring(0, 50);
        }
    }

    public static boolean isSetupComplete() {
        var context = AppContextHelper.getAppContext();
        ContentResolver resolver = context.getContentResolver();

        // A missing setting reads as 0, so setup counts as incomplete; only the value 1 counts as
        // done.
        return (Settings.Secure.getInt(resolver, "user_setup_complete", 0) == 1);
    }

}
