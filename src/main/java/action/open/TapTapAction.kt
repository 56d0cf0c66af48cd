/*
 * Launches an explicit activity chosen as the tap-tap action, built from a package name and a
 * class name stored in preferences. perform loads the package, class, hide-toast and
 * show-when-locked values into fields. It then either launches at once or, when the keyguard is
 * locked and show-when-locked is false, registers as an unlock listener and requests an unlock.
 * The unlock callbacks launch or give up, and unregister in both cases. launchApp reads the
 * preferences only for fields that are still null, so values cached by perform are reused.
 */
package action.open

import android.content.Intent
import app.provider4.AppComponent
import app.device.KeyguardHelper
import keyguard.KeyguardUnlockListener
import keyguard.KeyguardUnlockManager
import app.preferences.PreferenceStore
import app.actions.support.AppContextHelper
import app.taptap3.TapTapActionSelector

/**
 * OpenApp Dynamic Option. Opens the activity whose package and class names are stored as the
 * selected tap-tap action.
 */
class TapTapAction : IntentLaunchAction(0), KeyguardUnlockListener {

    var packageName: String? = null
    var className: String? = null
    var hideToast: Boolean? = null
    var showWhenLocked: Boolean? = null
    private val keyguardUnlockManager
            : KeyguardUnlockManager = (AppContextHelper.getActionsApplication().component as AppComponent).keyguardUnlockManager.get()
    private val tapTapActionSelector
            : TapTapActionSelector = (AppContextHelper.getActionsApplication().component as AppComponent).tapTapActionSelectorProvider.get()
    private val packageManager = AppContextHelper.getActionsApplication().packageManager

    /**
     * Screen state is reported as used unless the selector says the dynamic option for that
     * package is selected.
     */
    override fun usesScreenState(): Boolean {
        return !tapTapActionSelector.isDynamicOptionSelected("com.motorola.uxcore")
    }

    /**
     * The package is loaded lazily: the preference is read only while the field is null, so a
     * cached value, even an empty one, is returned as it is.
     */
    override fun getTargetPackage(): String? {
        if (packageName == null) {
            packageName = PreferenceStore.getString(
              "taptap_selected_action_pkg_name",
              null)
        }
        return packageName
    }

    override fun onUnlocked() {
        OtherActionLog.log.debug("OpenAppAction dynamically - Success - User unlocked device, opening app")
        launchApp()
        keyguardUnlockManager.removeListener(this)
    }

    override fun onUnlockFailed() {
        OtherActionLog.log.debug(
          "OpenAppAction dynamically - Failure - Unlock failed, unable to open app"
        )
        keyguardUnlockManager.removeListener(this)
    }

    override fun perform() {
        OtherActionLog.log.debug("OpenAppAction dynamically - Start - Attempting to open app")
        packageName = PreferenceStore.getString(
          "taptap_selected_action_pkg_name",
          null)
        className = PreferenceStore.getString(
          "taptap_selected_action_class_name",
          null)
        hideToast = PreferenceStore.getBoolean(
          "taptap_selected_action_hide_toast",
          false)
        showWhenLocked = PreferenceStore.getBoolean(
          "taptap_selected_action_show_when_locked",
          false)
        // Only an explicit false together with a locked keyguard delays the launch; true opens the
        // activity over the lock screen.
        if (showWhenLocked == false && KeyguardHelper.isKeyguardLocked) {
            OtherActionLog.log.debug("OpenAppAction dynamically - Blocked - Keyguard is locked, registering for unlock request")
            keyguardUnlockManager.addListener(this)
            KeyguardHelper.launchKeyguardUnlock()
        } else {
            launchApp()
        }
    }

    fun launchApp() {
        val pkgName = getTargetPackage()?.takeUnless { it.isEmpty() }
        pkgName?.let {
            className = className ?: PreferenceStore.getString(
              "taptap_selected_action_class_name", null)
            className?.takeUnless { it.isEmpty() }?.let {
                val launchIntent = Intent()
                launchIntent.setClassName(pkgName, it)
                // NO_USER_ACTION marks the launch as not being a direct user action, so the
                // activity being left does not get onUserLeaveHint.
                launchIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                OtherActionLog.log.debug("OpenAppAction dynamically - Execute - Found launch intent for $pkgName, opening app")
                hideToast = hideToast ?: PreferenceStore.getBoolean(
                  "taptap_selected_action_hide_toast", false)
                // The toast is shown unless hideToast is true, so a null or false value still
                // shows it.
                launchActivity(launchIntent, hideToast != true)
            } ?: OtherActionLog.log.error("OpenAppAction dynamically - Failure - class name is empty or null.")
        } ?: OtherActionLog.log.error("OpenAppAction dynamically - Failure - Package name is empty or null.")
    }
}
