package motorola.wrap.android.os;

import android.os.UserManager;

/**
 * Stand-in for the vendor's wrapper of UserManager: the private space user is Android's private
 * profile.
 */
public final class UserManager_wrap {
    private UserManager_wrap() {
    }

    public static boolean isPrivacySpaceUser(UserManager userManager) {
        return userManager != null && userManager.isPrivateProfile();
    }
}
