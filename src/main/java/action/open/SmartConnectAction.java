/*
 * Launches the mobile desktop app through its custom action intent. The action is reported as
 * supported only while com.motorola.mobiledesktop is enabled, the same package getTargetPackage
 * names.
 */
package action.open;

import android.content.Intent;

import app.device.PackageUtils;
import logging.LogFormatter;

public final class SmartConnectAction extends IntentLaunchAction {
    public SmartConnectAction(int type) {
        super(type);
    }

    @Override
    public String getTargetPackage() {
        return "com.motorola.mobiledesktop";
    }

    @Override
    public void perform() {
        SmartConnectActionLog.log.debug("SmartConnect - Start - Attempting to launch SmartConnect");
        Intent intent = new Intent();
        // No package or component is set, so resolution goes by this action string alone.
        intent.setAction("com.motorola.mobiledesktop.action.MOTO_APP");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchActivity(intent, true);
    }

    @Override
    public boolean isSupported() {
        boolean isAppEnabled = PackageUtils.isAppEnabled("com.motorola.mobiledesktop");
        LogFormatter.logWithFlag("SmartConnect - CheckSupported - SmartConnect is supported: ", isAppEnabled, SmartConnectActionLog.log);
        return isAppEnabled;
    }
}
