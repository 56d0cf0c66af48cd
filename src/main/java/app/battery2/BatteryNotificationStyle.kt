package app.battery2

import android.app.Notification
import app.actions.support.AppContextHelper

/**
 * The expanded style of the battery notifications: the given string as the expanded title.
 */
object BatteryNotificationStyle {
    @JvmStatic
    fun applyStyle(builder: Notification.Builder, titleId: Int) {
        val title = AppContextHelper.getApplication().getString(titleId)
        builder.setStyle(Notification.BigTextStyle().setBigContentTitle(title))
    }
}
