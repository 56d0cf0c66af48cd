package app.zenmode

import android.app.NotificationManager
import android.content.Context
import app.actions.support.AppContextHelper
import app.preferences.PreferenceStore
import app.searchindex.DeviceModeChecker

/** Leaves the Do Not Disturb that flip to mute turned on. */
object ZenModeHelper {
    /**
     * Restores the interruption filter kept when Do Not Disturb was turned on; false when none was
     * kept or policy access is missing.
     */
    @JvmStatic
    fun exitZenMode(): Boolean {
        val file = "com.motorola.actions_preferences"
        if (!PreferenceStore.containsKey(file, DeviceModeChecker.KEY_PREVIOUS_FILTER)) {
            return false
        }
        val manager = AppContextHelper.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (manager == null || !manager.isNotificationPolicyAccessGranted) {
            return false
        }
        manager.setInterruptionFilter(PreferenceStore.getInt(NotificationManager.INTERRUPTION_FILTER_ALL, DeviceModeChecker.KEY_PREVIOUS_FILTER))
        PreferenceStore.removeValue(DeviceModeChecker.KEY_PREVIOUS_FILTER)
        return true
    }
}
