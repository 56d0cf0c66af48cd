package app.foreground;

import R9.f_2;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class FacebookState extends AppStateBase {
    public final Logger2 logger = new Logger2(FacebookState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "FacebookState";
    }

    /**
     * Acceptable while Facebook is the top package, unless f_2.M holds for the top activity name
     * and the SimpleLoginActivity name. Both results are logged.
     */
    @Override
    public final boolean isStateAcceptable() {
        boolean isTopPackage = DeviceUtils.isTopPackage("com.facebook.katana");
        boolean isLoginActivity = f_2.M(DeviceUtils.getTopActivityName(), "com.facebook.account.login.activity.SimpleLoginActivity", false);
        this.logger.debug("FacebookState - Checking if Facebook is in valid foreground state: isTopTaskFacebook = " + isTopPackage + ", isNotLoginActivity = " + isLoginActivity);
        return isTopPackage && !isLoginActivity;
    }
}
