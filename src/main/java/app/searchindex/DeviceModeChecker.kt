package app.searchindex

import android.app.NotificationManager
import android.content.Context
import android.service.notification.Condition
import app.actions.support.AppContextHelper
import app.preferences.PreferenceStore

/**
 * Do Not Disturb as flip to mute sets it: the interruption filter (which Android records as the
 * app's automatic zen rule) and the automatic rules of the device modes.
 */
object DeviceModeChecker {
    const val KEY_PREVIOUS_FILTER = "actions_previous_interruption_filter"

    private fun notificationManager(context: Context = AppContextHelper.getContext()): NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Mode 1 turns Do Not Disturb on with the filter the user chose ("dnd_option_selected", alarms
     * only by default) and keeps the filter in use so that it can be restored; false when policy
     * access is missing.
     */
    @JvmStatic
    fun trySetInterruptionFilter(mode: Int): Boolean {
        val manager = notificationManager() ?: return false
        if (!manager.isNotificationPolicyAccessGranted) {
            return false
        }
        if (mode == 0) {
            manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            return true
        }
        if (!PreferenceStore.containsKey("com.motorola.actions_preferences", KEY_PREVIOUS_FILTER)) {
            PreferenceStore.putInt(manager.currentInterruptionFilter, KEY_PREVIOUS_FILTER)
        }
        manager.setInterruptionFilter(PreferenceStore.getInt(NotificationManager.INTERRUPTION_FILTER_ALARMS, "dnd_option_selected"))
        return true
    }

    /** Mode 0 lets every interruption through again; any other mode is trySetInterruptionFilter(1). */
    @JvmStatic
    fun setZenMode(mode: Int): Boolean = trySetInterruptionFilter(if (mode == 0) 0 else 1)

    /** True while one of the device's automatic zen rules is on. */
    @JvmStatic
    fun isAutomaticRuleActive(context: Context): Boolean {
        val manager = notificationManager(context) ?: return false
        if (!manager.isNotificationPolicyAccessGranted) {
            return false
        }
        return manager.automaticZenRules.orEmpty().keys.any {
            manager.getAutomaticZenRuleState(it) == Condition.STATE_TRUE
        }
    }

    /** A device mode (an automatic rule such as bedtime or driving) holds Do Not Disturb. */
    @JvmStatic
    fun isDeviceModeActive(context: Context): Boolean = isAutomaticRuleActive(context)
}
