/*
 * Reports two lock-related states from system services and logs each answer at debug level.
 */
package app.device;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.os.UserManager;

import app.actions.support.AppContextHelper;
import logging.LogFormatter;
import app.display.ContextExtensionsKt;

public abstract class UserState {
    public static final Logger2 logger = new Logger2(UserState.class, "");

    public static boolean isUserInDirectBoot() {
        UserManager userManager = AppContextHelper.getAppContext()
                .getSystemService(UserManager.class);

        // A missing user manager reports false, meaning not in direct boot; true means the user's
        // storage is still locked after boot.
        var result = (userManager != null && !userManager.isUserUnlocked());

        logger.debug(LogFormatter.appendBoolean("isUserInDirectBoot = ", result));

        return result;
    }

    public static boolean isUserUnlocked() {
        var context = AppContextHelper.getAppContext();
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager powerManager = ContextExtensionsKt.getPowerManagerForDisplay(context);

        // Here "unlocked" means the screen is interactive and the keyguard is not locked, not the
        // storage unlock that UserManager reports; a missing service gives false. Example: a
        // screen that is on but showing the lock screen gives false.
        boolean result = powerManager != null && keyguardManager != null
                && powerManager.isInteractive() && !keyguardManager.isKeyguardLocked();

        logger.debug(LogFormatter.appendBoolean("isUserUnlocked = ", result));

        return result;
    }
}
