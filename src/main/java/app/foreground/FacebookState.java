package app.foreground;

import kotlin.text.StringsKt;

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
     * Acceptable while Facebook is the top package, unless the top activity name contains the
     * SimpleLoginActivity name. Both results are logged.
     */
    @Override
    public final boolean isStateAcceptable() {
        boolean isTopPackage = DeviceUtils.isTopPackage("com.facebook.katana");
        boolean isLoginActivity = StringsKt.contains(DeviceUtils.getTopActivityName(), "com.facebook.account.login.activity.SimpleLoginActivity", false);
        this.logger.debug("FacebookState - Checking if Facebook is in valid foreground state: isTopTaskFacebook = " + isTopPackage + ", isNotLoginActivity = " + isLoginActivity);
        return isTopPackage && !isLoginActivity;
    }
}
