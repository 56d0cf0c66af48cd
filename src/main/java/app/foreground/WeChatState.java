/*
 * Foreground condition that is stricter than a package check: the package must be on top and the
 * top activity name must also match. Activation hooks do nothing, and each evaluation logs both
 * flags under the FLASH_ON_CHOP feature tag.
 */
package app.foreground;

import kotlin.text.StringsKt;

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
     * Overrides the base hooks with empty bodies, so entering or leaving this state runs no extra
     * work here.
     */
    @Override
    public final void onActivate() {
    }

    @Override
    public final void onDeactivate() {
    }

    /**
     * Both conditions are required: WeChat must be the top package, and the top activity name must
     * contain the ShakeReportUI name.
     */
    @Override
    public final boolean isStateAcceptable() {
        boolean isTopPackage = DeviceUtils.isTopPackage("com.tencent.mm");
        // Case-sensitive substring test, so any top activity whose full name contains this path
        // qualifies.
        boolean isShakeReport = StringsKt.contains(DeviceUtils.getTopActivityName(), "plugin.shake.ui.ShakeReportUI", false);
        this.logger.debug("WeChatState - Checking if WeChat is in valid foreground state: isTopTaskWeChat = " + isTopPackage + ", isTopActivityShakeReport = " + isShakeReport);
        return isTopPackage && isShakeReport;
    }
}
