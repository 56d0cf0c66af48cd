/*
 * Decides whether the current Android user may use the feature, from UserManager queries on the
 * application context. isSupportedForCurrentUser combines isSystemUser and isWorkProfile and logs
 * each answer; when no UserManager is available, either check returns false.
 */
package app.actions.support;

import android.os.UserManager;

import app.device.Logger2;
import logging.LogFormatter;

import com.motorola.actions.core.ActionsApplication;

public abstract class UserProfileUtils {
    public static final Logger2 log = new Logger2(UserProfileUtils.class, "");

    public static boolean isWorkProfile() {
        kotlin.Lazy companion = ActionsApplication.componentFactory;
        UserManager userManager = (UserManager) AppContextHelper.getContext().getSystemService("user");
        boolean z = false;
        if (userManager == null) {
            return false;
        }
        String msg = "isManagedProfile: " + userManager.isManagedProfile();
        log.debug(msg);
        // The decision rests on isProfile, not on the logged isManagedProfile value, so any
        // profile user returns true.
        if (userManager.isProfile()) {
            z = true;
        }
        return z;
    }

    public static boolean isSupportedForCurrentUser() {
        boolean z;
        // Only a non-system user that is a profile is refused; for the system user, short-circuit
        // evaluation skips isWorkProfile entirely.
        if (!isSystemUser() && isWorkProfile()) {
            z = false;
        } else {
            z = true;
        }
        String msg = LogFormatter.concat("isSupportedForCurrentUser = ", z);
        log.debug(msg);
        return z;
    }

    public static boolean isSystemUser() {
        boolean zIsSystemUser;
        try {
            kotlin.Lazy companion = ActionsApplication.componentFactory;
            UserManager userManager = (UserManager) AppContextHelper.getContext().getSystemService("user");
            zIsSystemUser = userManager != null ? userManager.isSystemUser() : false;
        } catch (NullPointerException e) {
            log.error(e.getMessage());
            zIsSystemUser = false;
        }
        LogFormatter.logBoolean("isSystemUser: ", zIsSystemUser, log);
        return zIsSystemUser;
    }
}
