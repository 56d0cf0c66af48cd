/*
 * Reports the keyguard lock state and opens KeyGuardUnlockActivity from the application context.
 */
package app.device

import android.app.KeyguardManager
import android.content.Intent
import app.actions.support.AppContextHelper
import logging.LogFormatter
import com.motorola.actions.ui.KeyGuardUnlockActivity

object KeyguardHelper {
    /**
     * Obtained once at object initialization, and isKeyguardLocked queries it afresh on each read.
     */
    val keyguardManager: KeyguardManager =
        AppContextHelper.getActionsApplication().getSystemService("keyguard") as KeyguardManager

    fun launchKeyguardUnlock() {
        ProcessLog.logger.debug("Calling KeyGuardUnlockActivity")
        val intent: Intent = Intent(
            AppContextHelper.getActionsApplication(),
            KeyGuardUnlockActivity::class.java
        )
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHelper.getActionsApplication().startActivity(intent)
    }

    val isKeyguardLocked: Boolean
        get() {
            val locked: Boolean = keyguardManager.isKeyguardLocked()
            LogFormatter.logBooleanMessage("isKeyguardLocked = ", locked, ProcessLog.logger)
            return locked
        }
}
