package util

import androidx.core.app.NotificationManagerCompat
import app.actions.support.AppContextHelper

/**
 * Removes one of this app's notifications by id.
 */
object Notifications {
    @JvmStatic
    fun cancel(id: Int) {
        NotificationManagerCompat.from(AppContextHelper.getActionsApplication()).cancel(id)
    }
}
