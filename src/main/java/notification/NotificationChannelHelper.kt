package notification

import android.app.Notification
import app.actions.support.AppContextHelper

/**
 * Puts a notification on the channel whose id the given string resource holds.
 */
object NotificationChannelHelper {
    @JvmStatic
    fun setChannel(builder: Notification.Builder, channelIdRes: Int) {
        builder.setChannelId(AppContextHelper.getActionsApplication().getString(channelIdRes))
    }
}
