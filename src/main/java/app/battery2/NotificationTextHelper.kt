package app.battery2

import android.app.Notification
import app.actions.support.AppContextHelper

/**
 * Sets a battery notification's text from a string resource.
 */
object NotificationTextHelper {
    @JvmStatic
    fun applyText(builder: Notification.Builder, textId: Int) {
        builder.setContentText(AppContextHelper.getApplication().getString(textId))
    }
}
