/*
 * Clears the app's automatic Do Not Disturb rules, but only after notification policy access has
 * been granted; otherwise it just logs and removes nothing.
 */
package app.display

import android.app.NotificationManager
import app.device.Logger2
import app.device.NotificationPolicyHelper

private val notificationLogger = Logger2(NotificationManager::class.java, "")

/**
 * Removes all automatic Zen rules registered by this app
 */
fun NotificationManager.removeAutomaticZenRules() {
    if (NotificationPolicyHelper.isNotificationPolicyAccessGranted()) {
        // A null rule map is treated as empty. Each entry's key is the rule id passed to
        // removeAutomaticZenRule.
        val automaticZenRules = automaticZenRules ?: HashMap()
        for (zenRule in automaticZenRules.entries) {
            notificationLogger.debug("Automatic Zen Rule after being removed = $zenRule")
            removeAutomaticZenRule(zenRule.key)
        }
        notificationLogger.debug("All Quick Gestures's automatic zen rules were removed")
    } else {
        notificationLogger.debug("Policy access isn't granted. Quick Gestures's automatic zen rules weren't removed")
    }
}
