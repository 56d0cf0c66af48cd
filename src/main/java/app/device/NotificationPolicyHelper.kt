/*
 * Reads the Do Not Disturb notification policy and the app's access to it, and builds the intent
 * that opens the policy-access settings screen. notificationPolicyCategories turns the policy's
 * priority bitmask into a comma-separated list of names. isNotificationPolicyAccessGranted reports
 * whether the app may use that policy. The service is looked up on each read, and a missing
 * manager yields an empty string or false rather than an exception.
 */
package app.device

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import app.actions.support.AppContextHelper
import logging.LogFormatter

object NotificationPolicyHelper {
    val LOG = Logger2(NotificationPolicyHelper::class.java, "")

    val notificationPolicyCategories: String
        get() {
            val manager = AppContextHelper.getActionsApplication().getSystemService("notification") as? NotificationManager
            val categories = mutableListOf<String>()

            if (manager == null) {
                LOG.error("Could not retrieve notification manager.")
            } else {
                val policy = manager.getNotificationPolicy()
                if (policy != null) {
                    // Each flag is tested on its own, and names are added in this fixed order;
                    // with the reminders and calls bits set, for example, the result is
                    // "REMINDERS,CALLS". Priority bits not listed here are left out of the string.
                    val priorityCategories = policy.priorityCategories
                    if ((priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_REMINDERS) != 0) {
                        categories.add("REMINDERS")
                    }
                    if ((priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_EVENTS) != 0) {
                        categories.add("EVENTS")
                    }
                    if ((priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_MESSAGES) != 0) {
                        categories.add("MESSAGES")
                    }
                    if ((priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_CALLS) != 0) {
                        categories.add("CALLS")
                    }
                    if ((priorityCategories and NotificationManager.Policy.PRIORITY_CATEGORY_REPEAT_CALLERS) != 0) {
                        categories.add("REPEAT_CALLERS")
                    }
                } else {
                    LOG.error("Could not retrieve notification manager policy.")
                }
            }

            // With a missing manager, a missing policy or no matching bits, the list is empty and
            // join returns an empty string.
            return TextUtils.join(",", categories)
        }

    fun createPolicyAccessIntent(): Intent {
        val intent = Intent()
        val args = Bundle()
        val packageName: String = AppContextHelper.getActionsApplication().packageName
        intent.setAction(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        // The package name is sent twice, as a top-level extra and inside the bundle under the
        // same key.
        args.putString(":settings:fragment_args_key", packageName)
        intent.putExtra(":settings:fragment_args_key", packageName)
        intent.putExtra(":settings:show_fragment_args", args)
        return intent
    }

    @get:JvmName("readNotificationPolicyAccessGranted")
    val isNotificationPolicyAccessGranted: Boolean
        get() {
            val manager = AppContextHelper.getActionsApplication().getSystemService("notification") as? NotificationManager
            // Short-circuits to false when the manager is absent, so the access check is never
            // called on null.
            val granted: Boolean = manager != null && manager.isNotificationPolicyAccessGranted()
            LOG.debug(LogFormatter.formatBooleanMessage("isNotificationPolicyAccessGranted = ", granted))
            return granted
        }

    // core: the access check in the call form, and the intent under the name the settings page reads.
    @JvmStatic
    fun isNotificationPolicyAccessGranted(): Boolean = isNotificationPolicyAccessGranted

    @JvmStatic
    fun accessSettingsIntent(): Intent = createPolicyAccessIntent()
}
