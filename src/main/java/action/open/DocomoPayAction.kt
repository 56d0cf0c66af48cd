/*
 * Opens a fixed payment app package, first asking for the keyguard to be unlocked when the device
 * is locked. In the locked case perform registers this object with the unlock manager and requests
 * an unlock. onUnlocked then launches the app, and both callbacks unregister the listener, so it
 * stays attached only until one outcome arrives. The action counts as supported only for one
 * channel_id setting value and only when the package is installed and enabled.
 */
package action.open

import app.actions.support.AppContextHelper
import app.device.KeyguardHelper
import app.device.PackageUtils
import app.provider4.AppComponent
import keyguard.KeyguardUnlockListener
import keyguard.KeyguardUnlockManager
import common.ProductInfoStore as SettingsManager

class DocomoPayAction : IntentLaunchAction(0), KeyguardUnlockListener {

    companion object {
        private const val DPAY_PACKAGE_NAME: String = "com.nttdocomo.keitai.payment"
    }

    /**
     * Fetched when the action is constructed. The application component must be an AppComponent or
     * the cast throws.
     */
    val onRequestedKeyguardUnlockReceiver: KeyguardUnlockManager =
        (AppContextHelper.getActionsApplication().component as AppComponent)
            .keyguardUnlockManager.get()

    override fun getTargetPackage(): String = DPAY_PACKAGE_NAME

    fun launchDpay() {
        val launchIntent = AppContextHelper.getActionsApplication().packageManager.getLaunchIntentForPackage(DPAY_PACKAGE_NAME)
        if (launchIntent != null) {
            GroupActionLog.log.log("DpayAction - Launch intent found, opening dPay")
            // Passing true lets launchActivity show the feedback toast when the app was not
            // already in the foreground.
            launchActivity(launchIntent, true)
        } else {
            GroupActionLog.log.error("DpayAction - Failure - Launch intent not found for dPay")
        }
    }

    override fun onUnlocked() {
        GroupActionLog.log.log("DpayAction - Unlock successful, opening dPay.")
        this.launchDpay()
        this.onRequestedKeyguardUnlockReceiver.removeListener(this)
    }

    override fun onUnlockFailed() {
        GroupActionLog.log.log("DpayAction - Unlock fail, can't open dPay.")
        this.onRequestedKeyguardUnlockReceiver.removeListener(this)
    }

    override fun perform() {
        GroupActionLog.log.log("DpayAction - Start - Attempt to open dPay.")
        if (KeyguardHelper.isKeyguardLocked) {
            this.onRequestedKeyguardUnlockReceiver.addListener(this)
            KeyguardHelper.launchKeyguardUnlock()
        } else {
            this.launchDpay()
        }
    }

    override fun isSupported(): Boolean {
        val docomoChannelId = "docomo"
        if (SettingsManager.getInstance().getString("channel_id") == docomoChannelId) {
            if (PackageUtils.isPackageInstalled(DPAY_PACKAGE_NAME) && PackageUtils.isAppEnabled(DPAY_PACKAGE_NAME)) {
                return true
            }
        }
        return false
    }
}
