/*
 * Launches the app whose package name is stored in a preference, and waits for a keyguard unlock
 * first when needed. perform reads the package and, if the keyguard is locked and the package is
 * not exempt, registers this object with the unlock manager and asks for an unlock; otherwise it
 * calls launchApp directly. The unlock callbacks either launch or give up, and both unregister the
 * listener. launchApp reads the preference again, so it uses whatever package is stored at launch
 * time.
 */
package action.open

import app.device.KeyguardHelper
import app.provider4.AppComponent
import keyguard.KeyguardUnlockListener
import app.preferences.PreferenceStore
import app.actions.support.AppContextHelper

/**
 * OpenAppAction opens the installed application whose package name is stored as a preference,
 * using the launch intent returned by getLaunchIntentForPackage(package). While the keyguard is
 * locked, apps outside the exempt packages are opened only after the user unlocks the device.
 */
class OpenAppAction : IntentLaunchAction(0), KeyguardUnlockListener {

    var packageName: String? = ""
    private val packageManager = AppContextHelper.getActionsApplication().packageManager
    private val keyguardUnlockManager = (AppContextHelper.getActionsApplication().component as AppComponent).keyguardUnlockManager.get()
    /**
     * Packages in this list open even while the keyguard is locked. A null package from the
     * preference is not in the list, so it goes through the unlock path.
     */
    private val exemptPackages: List<String> = listOf("com.google.android.calculator",
      "com.motorola.camera3",
      "com.motorola.camera5")

    override fun getTargetPackage(): String? = packageName

    override fun onUnlocked() {
        AnonActionLog.log.debug("OpenAppAction - Success - User unlocked device, opening app")
        launchApp()
        keyguardUnlockManager.removeListener(this)
    }

    override fun onUnlockFailed() {
        AnonActionLog.log.debug("OpenAppAction - Failure - Unlock failed, unable to open app")
        keyguardUnlockManager.removeListener(this)
    }

    override fun perform() {
        AnonActionLog.log.debug("OpenAppAction - Start - Attempting to open app")
        packageName = PreferenceStore.getString(
          "open_app_action_package_name",
          null)
        if (KeyguardHelper.isKeyguardLocked && !exemptPackages.contains(
            packageName)) {
            AnonActionLog.log.debug("OpenAppAction - Blocked - Keyguard is locked, registering for unlock request")
            keyguardUnlockManager.addListener(this)
            KeyguardHelper.launchKeyguardUnlock()
        } else {
            launchApp()
        }
    }

    override fun isSupported() = true

    fun launchApp() {
        this.packageName = PreferenceStore.getString(
          "open_app_action_package_name", null)
        // An empty string counts as missing, so "" becomes null and only the error is logged.
        val packageName = this.packageName?.takeUnless { it.isEmpty() }

        if (packageName != null) {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)

            if (launchIntent != null) {
                AnonActionLog.log.debug("OpenAppAction - Execute - Found launch intent for $packageName, opening app")
                launchActivity(launchIntent, true)
            } else {
                AnonActionLog.log.error("OpenAppAction - Failure - Launch intent not found for $packageName")
            }
        } else {
            AnonActionLog.log.error("OpenAppAction - Failure - Package name is empty or null.")
        }
    }
}
