package app.foreground;

import R9.f_2;

import app.device.DeviceUtils;
import app.device.Logger2;

import app.features.FeatureKey;

public final class WeChatState extends AppStateBase {
    public final Logger2 logger = new Logger2(WeChatState.class, FeatureKey.FLASH_ON_CHOP.tag);

    @Override
    public final String getName() {
        return "WeChatState";
    }

    /**
     * Activating and deactivating this state both do nothing.
     */
    @Override
    public final void onActivate() {
    }

    @Override
    public final void onDeactivate() {
    }

    /**
     * Both conditions are required: WeChat must be the top package, and f_2.M must hold for the
     * top activity name and the ShakeReportUI name.
     */
    @Override
    public final boolean isStateAcceptable() {
        boolean isTopPackage = DeviceUtils.isTopPackage("com.tencent.mm");
        boolean isShakeReport = f_2.M(DeviceUtils.getTopActivityName(), "plugin.shake.ui.ShakeReportUI", false);
        this.logger.debug("WeChatState - Checking if WeChat is in valid foreground state: isTopTaskWeChat = " + isTopPackage + ", isTopActivityShakeReport = " + isShakeReport);
        return isTopPackage && isShakeReport;
    }
}
