/*
 * Opens the phone's dialer by resolving a launcher intent for com.google.android.dialer, falling
 * back to com.android.dialer. If neither package yields an intent, perform only logs. The package
 * in use is kept in dialerPackage, which getTargetPackage reports. isSupported always returns
 * false.
 */
package action.open;

import android.content.Intent;
import android.content.pm.PackageManager;

import app.device.Logger2;
import app.valbevex4.MultiTypeHandler;

import com.motorola.actions.core.ActionsApplication;

public final class RecentCallsAction extends IntentLaunchAction {
    /**
     * perform overwrites this with the fallback package when the first lookup fails, and nothing
     * resets it. Later calls therefore start from com.android.dialer.
     */
    public String dialerPackage = "com.google.android.dialer";
    public final PackageManager packageManager;

    public RecentCallsAction() {
        super(0);
        // Captured once at construction. This assumes the shared handler's target is the
        // ActionsApplication; anything else throws ClassCastException here.
        this.packageManager = ((ActionsApplication) MultiTypeHandler.getInstance().target).getPackageManager();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getTargetPackage() {
        return this.dialerPackage;
    }

    @Override
    public void perform() {
        Logger2 logger = RecentCallsActionLog.log;
        logger.debug("RecentCallsAction - Start - Attempting to launch recent calls");
        String packageName = this.dialerPackage;
        PackageManager packageManager = this.packageManager;
        // getLaunchIntentForPackage returns null when the package has no launcher activity. That
        // null is what triggers the fallback below.
        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
        Intent intent = null;
        if (launchIntentForPackage != null) {
            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
        } else {
            launchIntentForPackage = null;
        }
        // Example: the Google dialer is absent and com.android.dialer resolves, so that intent is
        // launched. If both are absent, launchIntentForPackage stays null and only the failure is
        // logged.
        if (launchIntentForPackage == null) {
            logger.debug("RecentCallsAction - Attempt -Launch intent not found for com.google.android.dialer trying with com.android.dialer");
            this.dialerPackage = "com.android.dialer";
            Intent launchIntentForPackage2 = packageManager.getLaunchIntentForPackage("com.android.dialer");
            if (launchIntentForPackage2 != null) {
                launchIntentForPackage2.addCategory("android.intent.category.LAUNCHER");
                intent = launchIntentForPackage2;
            }
            launchIntentForPackage = intent;
        }
        if (launchIntentForPackage != null) {
            logger.debug("RecentCallsAction - Success - Found launch intent, launching recent calls");
            launchActivity(launchIntentForPackage, true);
        } else {
            logger.debug("RecentCallsAction - Failure - Launch intent not found for com.android.dialer");
        }
    }
}
